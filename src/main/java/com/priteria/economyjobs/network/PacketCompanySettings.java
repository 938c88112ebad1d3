/*
 * Lets a company owner change the company's tax rate. handle ignores any action other than SET_TAX
 * before it even looks up the company. It then clamps the value and stores it only when the sender
 * is the owner, and passes that ownership to finish as the success flag.
 */
package com.priteria.economyjobs.network;

import com.priteria.economyjobs.company.Company;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client → serveur : SET_TAX (patron), taux gardé entre 5 et 60 %. */
public class PacketCompanySettings {

    private final String action;
    private final String companyId;
    private final long   value;

    public PacketCompanySettings(String action, String companyId, long value) {
        this.action    = action;
        this.companyId = companyId;
        this.value     = value;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(action);
        buf.m_130070_(companyId);
        buf.writeLong(value);
    }

    public static PacketCompanySettings decode(FriendlyByteBuf buf) {
        return new PacketCompanySettings(buf.m_130277_(), buf.m_130277_(), buf.readLong());
    }

    public static void handle(PacketCompanySettings msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // An unknown action returns silently, without a lookup or any message to the sender.
            if (!"SET_TAX".equals(msg.action)) return;
            ServerPlayer sender = ctx.get().getSender();
            Company company = CompanyUpdateBroadcast.find(sender, msg.companyId);
            if (company == null) return;
            boolean owner = company.isOwner(sender.m_20148_());
            // Clamps to the range 5 to 60: 3 becomes 5, 75 becomes 60, and 20 stays 20.
            if (owner) company.taxRate = Math.max(5, Math.min(60, msg.value));
            CompanyUpdateBroadcast.finish(sender, company, owner, "§cSeul le patron peut changer la taxe.");
        });
        ctx.get().setPacketHandled(true);
    }
}
