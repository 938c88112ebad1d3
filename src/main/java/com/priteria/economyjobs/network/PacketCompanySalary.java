/*
 * Asks the server to set one member's salary in a company. handle finds the company, then passes
 * the sender's id, the target member's id and the amount to CompanyData.setSalary. Its boolean
 * result decides whether finish saves and rebroadcasts or sends the refusal. Apart from the
 * company lookup, this class checks nothing; setSalary decides whether the change is allowed.
 */
package com.priteria.economyjobs.network;

import com.priteria.economyjobs.company.Company;
import com.priteria.economyjobs.data.CompanyData;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client → serveur : fixe le salaire d'un membre. */
public class PacketCompanySalary {

    private final String companyId;
    private final String memberUUID;
    /**
     * Passed unchanged to setSalary, whatever its sign.
     */
    private final long   salary;

    public PacketCompanySalary(String companyId, String memberUUID, long salary) {
        this.companyId  = companyId;
        this.memberUUID = memberUUID;
        this.salary     = salary;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(companyId);
        buf.m_130070_(memberUUID);
        buf.writeLong(salary);
    }

    public static PacketCompanySalary decode(FriendlyByteBuf buf) {
        return new PacketCompanySalary(buf.m_130277_(), buf.m_130277_(), buf.readLong());
    }

    public static void handle(PacketCompanySalary msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            Company company = CompanyUpdateBroadcast.find(sender, msg.companyId);
            if (company == null) return;
            // memberUUID is parsed here, before setSalary runs. A malformed string throws
            // IllegalArgumentException from UUID.fromString.
            CompanyUpdateBroadcast.finish(sender, company,
                    CompanyData.setSalary(company.companyId, sender.m_20148_(), UUID.fromString(msg.memberUUID), msg.salary),
                    "§cVous ne pouvez pas modifier ce salaire.");
        });
        ctx.get().setPacketHandled(true);
    }
}
