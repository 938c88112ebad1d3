// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** Commands are typed by players in the stand-in. */
public class CommandSourceStack {

    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) { this.player = player; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("Un joueur est requis pour executer cette commande ici");
        return player;
    }

    public boolean m_6761_(int level) { return player != null && player.permissionLevel >= level; }

    public MinecraftServer m_81377_() { return player.m_20194_(); }
}
