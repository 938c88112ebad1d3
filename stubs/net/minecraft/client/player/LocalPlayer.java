// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

/** The client's view of a player: same id, name and inventory. */
public class LocalPlayer extends Player {
    public LocalPlayer(Player player) {
        super(player.m_20148_(), player.m_7755_().getString(), player.m_150109_());
    }
}
