/*
 * Moves money between a member's bank balance and the company's bank account on the server thread.
 * After finding the company, handle requires the sender to be a member. DEPOSIT then debits the
 * sender and credits the company. WITHDRAW, limited to ranks that may manage finances, debits the
 * company and credits the sender. In both branches the credit runs only after the debit succeeds,
 * and finish then saves and rebroadcasts or sends the refusal.
 */
package com.priteria.economyjobs.network;

import com.priteria.economyjobs.company.Company;
import com.priteria.economyjobs.company.CompanyMember;
import com.priteria.economymod.data.BankData;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → serveur : DEPOSIT (tout membre, depuis son solde) ou WITHDRAW (rang qui gère les
 * finances, dans la limite du compte de l'entreprise).
 */
public class PacketCompanyFinance {

    private final String action;
    private final String companyId;
    /**
     * Sent as a raw long. Only strictly positive values reach BankData, so zero or a negative
     * amount ends in a refusal.
     */
    private final long   amount;

    public PacketCompanyFinance(String action, String companyId, long amount) {
        this.action    = action;
        this.companyId = companyId;
        this.amount    = amount;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(action);
        buf.m_130070_(companyId);
        buf.writeLong(amount);
    }

    public static PacketCompanyFinance decode(FriendlyByteBuf buf) {
        return new PacketCompanyFinance(buf.m_130277_(), buf.m_130277_(), buf.readLong());
    }

    public static void handle(PacketCompanyFinance msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            Company company = CompanyUpdateBroadcast.find(sender, msg.companyId);
            if (company == null) return;
            UUID me = sender.m_20148_();
            CompanyMember member = company.getMember(me);
            // Non-members stop here for both actions. finish is called with false only to deliver
            // the message.
            if (member == null) {
                CompanyUpdateBroadcast.finish(sender, company, false, "§cVous n'etes pas membre de cette entreprise.");
                return;
            }
            // An action other than DEPOSIT or WITHDRAW matches no case, so a member gets no reply
            // and nothing is saved.
            switch (msg.action) {
                case "DEPOSIT" -> {
                    // The && short-circuits, so a non-positive amount skips the debit. Example: an
                    // amount of 0 gives paid false and the "Solde insuffisant" refusal, although
                    // the balance was never checked.
                    boolean paid = msg.amount > 0 && BankData.debit(me, msg.amount);
                    if (paid) {
                        BankData.credit(company.bankUUID, msg.amount);
                        sender.m_213846_(Component.m_237113_("§aDepot de §e" + msg.amount + " ¢ §aeffectue."));
                    }
                    CompanyUpdateBroadcast.finish(sender, company, paid, "§cSolde insuffisant.");
                }
                case "WITHDRAW" -> {
                    if (!member.rank.canManageFinances()) {
                        CompanyUpdateBroadcast.finish(sender, company, false, "§cSeul le patron peut retirer des fonds.");
                        return;
                    }
                    // debit refuses, changing nothing, when the company holds less than the amount; a
                    // negative amount would move money the other way.
                    boolean paid = msg.amount > 0 && BankData.debit(company.bankUUID, msg.amount);
                    if (paid) {
                        // The credit follows a successful company debit, so the sender receives
                        // money only if it left the company account.
                        BankData.credit(me, msg.amount);
                        sender.m_213846_(Component.m_237113_("§aRetrait de §e" + msg.amount + " ¢ §aeffectue."));
                    }
                    CompanyUpdateBroadcast.finish(sender, company, paid, "§cFonds insuffisants sur le compte de l'entreprise.");
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
