package com.priteria.economyjobs.screen;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Menu de l'écran Métiers. Il ne porte aucune donnée : le métier arrive par PacketOpenJobsGui.
 */
public class JobsMenu extends AbstractContainerMenu {

    // ── Constructeur client (depuis réseau) ───────────────────────────────────
    public JobsMenu(int windowId, Inventory inv, FriendlyByteBuf buf) {
        this(windowId, inv);
    }

    // ── Constructeur serveur standard ─────────────────────────────────────────
    public JobsMenu(int windowId, Inventory inv) {
        super(ModMenuTypes.JOBS_MENU.get(), windowId);
    }

    @Override public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
    @Override public boolean m_6875_(Player player) { return true; }
}
