/*
 * Carries a company membership or settings action from a client and applies it on the server
 * thread. handle resolves the company through CompanyUpdateBroadcast.find, then dispatches on the
 * action string. Each branch computes whether the change happened and passes that to finish, which
 * saves and rebroadcasts on success or sends the refusal text. An action string that matches no
 * case does nothing and sends no reply.
 */
package com.priteria.economyjobs.network;

import com.priteria.economyjobs.company.Company;
import com.priteria.economyjobs.company.CompanyRank;
import com.priteria.economyjobs.data.CompanyData;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client → serveur : TOGGLE_OPEN, KICK (targetUUID) ou SET_RANK (targetUUID, extra = rang). */
public class PacketCompanyAction {

    private final String action;
    private final String companyId;
    /**
     * Only KICK and SET_RANK parse this as a UUID; TOGGLE_OPEN ignores it.
     */
    private final String targetUUID;
    /**
     * Read only by SET_RANK, which turns it into a rank through CompanyRank.fromString.
     */
    private final String extra;

    public PacketCompanyAction(String action, String companyId, String targetUUID, String extra) {
        this.action     = action;
        this.companyId  = companyId;
        this.targetUUID = targetUUID;
        this.extra      = extra;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(action);
        buf.m_130070_(companyId);
        buf.m_130070_(targetUUID);
        buf.m_130070_(extra);
    }

    public static PacketCompanyAction decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the four reads land in action, companyId,
        // targetUUID and extra, in the same order encode wrote them.
        return new PacketCompanyAction(buf.m_130277_(), buf.m_130277_(), buf.m_130277_(), buf.m_130277_());
    }

    public static void handle(PacketCompanyAction msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            Company company = CompanyUpdateBroadcast.find(sender, msg.companyId);
            if (company == null) return;
            // The acting player's id comes from the connection's sender, not from the message
            // fields.
            UUID me = sender.m_20148_();
            switch (msg.action) {
                case "TOGGLE_OPEN" -> {
                    boolean owner = company.isOwner(me);
                    // Only the owner flips the flag, so a second toggle undoes the first. The same
                    // boolean then decides whether finish saves or refuses.
                    if (owner) company.open = !company.open;
                    CompanyUpdateBroadcast.finish(sender, company, owner,
                            "§cSeul le patron peut ouvrir ou fermer l'entreprise.");
                }
                // CompanyData.removeMember checks permission and reports whether the member was
                // removed. Its result is the success flag for finish.
                case "KICK" -> CompanyUpdateBroadcast.finish(sender, company,
                        CompanyData.removeMember(company.companyId, me, UUID.fromString(msg.targetUUID)),
                        "§cVous ne pouvez pas exclure ce membre.");
                case "SET_RANK" -> CompanyUpdateBroadcast.finish(sender, company,
                        CompanyData.setRank(company.companyId, me, UUID.fromString(msg.targetUUID),
                                CompanyRank.fromString(msg.extra)),
                        "§cSeul le patron peut changer le rang de ce membre.");
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
