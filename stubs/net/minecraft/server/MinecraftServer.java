// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.LevelResource;

import java.io.PrintStream;
import java.nio.file.Path;

/** A server with one world folder, one level, a player list and a command dispatcher; its console is {@link #out}. */
public class MinecraftServer {

    private final Path worldDir;
    private final PlayerList players = new PlayerList();
    private final ServerLevel level = new ServerLevel();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final PrintStream out;

    public MinecraftServer(Path worldDir, PrintStream out) {
        this.worldDir = worldDir;
        this.out = out;
    }

    public Path m_129843_(LevelResource resource) { return worldDir.resolve(resource.m_78187_()).normalize(); }

    public PlayerList m_6846_() { return players; }

    public ServerLevel m_129783_() { return level; }

    public CommandDispatcher<CommandSourceStack> dispatcher() { return dispatcher; }
}
