// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.server.level;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A connected player: what he is told is printed on the server's console. */
public class ServerPlayer extends Player {

    private final MinecraftServer server;
    private final ServerStatsCounter stats = new ServerStatsCounter();
    public int permissionLevel = 0;

    public ServerPlayer(MinecraftServer server, String name) {
        super(m_36198_(name), name, new Inventory());
        this.server = server;
    }

    @Override public MinecraftServer m_20194_() { return server; }

    public ServerStatsCounter m_8951_() { return stats; }

    @Override
    public void m_213846_(Component message) {
        for (String line : ChatFormatting.m_126649_(message.getString()).split("\n"))
            server.out.println("[" + m_7755_().getString() + "] " + line);
    }

    @Override
    public ItemEntity m_36176_(ItemStack stack, boolean throwRandomly) {
        // Only prints the stack and returns null; Minecraft spawns the item in the world and
        // returns its entity.
        server.out.println("[" + m_7755_().getString() + "] (au sol : " + stack + ")");
        return null;
    }
}
