// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import java.util.HashMap;
import java.util.Map;

public class MenuScreens {

    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
        U m_96214_(M menu, Inventory inventory, Component title);
    }

    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type,
                                                                                   ScreenConstructor<M, U> factory) {
        // Re-registering a type replaces it here; Minecraft throws IllegalStateException.
        SCREENS.put(type, factory);
    }

    /** The client side of an opening: menu from the extra data, then its registered screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void open(MenuType<?> type, Minecraft mc, int windowId, Component title, FriendlyByteBuf data) {
        ScreenConstructor factory = SCREENS.get(type);
        // Minecraft logs a warning and opens nothing here instead of throwing.
        if (factory == null) throw new IllegalStateException("Aucun ecran enregistre pour ce menu");
        Inventory inventory = mc.f_91074_.m_150109_();
        mc.m_91152_(factory.m_96214_(type.create(windowId, inventory, data), inventory, title));
    }
}
