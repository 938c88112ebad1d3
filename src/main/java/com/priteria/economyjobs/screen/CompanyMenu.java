package com.priteria.economyjobs.screen;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Menu de l'entreprise.
 * Conserve l'ID de l'entreprise transmis à l'ouverture.
 */
public class CompanyMenu extends AbstractContainerMenu {

    private String companyId = "";

    // ── Constructeur client (depuis réseau) — lit l'ID depuis le buffer ───────
    public CompanyMenu(int windowId, Inventory inv, FriendlyByteBuf buf) {
        super(ModMenuTypes.COMPANY_MENU.get(), windowId);
        // Without a buffer, or with nothing left to read, companyId stays "" rather than null.
        if (buf != null && buf.isReadable()) {
            companyId = buf.m_130277_();
        }
    }

    // ── Constructeur serveur standard ─────────────────────────────────────────
    public CompanyMenu(int windowId, Inventory inv) {
        // This constructor never reads an ID, so getCompanyId returns "" for menus built this way.
        super(ModMenuTypes.COMPANY_MENU.get(), windowId);
    }

    public String getCompanyId() { return companyId; }

    @Override public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
    @Override public boolean m_6875_(Player player) { return true; }
}
