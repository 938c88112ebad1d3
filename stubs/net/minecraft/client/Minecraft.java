// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;

import java.util.Map;
import java.util.WeakHashMap;

/** One client per connected player; getInstance answers the one being handled. */
public class Minecraft {

    private static final Map<Player, Minecraft> CLIENTS = new WeakHashMap<>();
    private static Minecraft current;

    public final LocalPlayer f_91074_;
    public final Font f_91062_ = new Font();
    public Screen f_91080_;

    private Minecraft(LocalPlayer player) { this.f_91074_ = player; }

    public static Minecraft getInstance() { return current; }

    public static synchronized Minecraft forPlayer(Player player) {
        current = CLIENTS.computeIfAbsent(player, p -> new Minecraft(new LocalPlayer(p)));
        return current;
    }

    /** Opens the screen in a 960 x 540 window, or closes the current one with null. */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 960, 540);
    }
}
