package com.priteria.economyjobs.network;

import com.google.gson.Gson;
import com.priteria.economyjobs.company.Company;
import com.priteria.economyjobs.data.CompanyData;
import com.priteria.economyjobs.screen.CompanyScreen;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Serveur → client : l'état d'une entreprise, en JSON. Un CompanyScreen ouvert sur cette
 * entreprise le reprend. Holds the steps the company handlers share.
 */
public class CompanyUpdateBroadcast {

    private static final Gson GSON = new Gson();

    private final String json;

    public CompanyUpdateBroadcast(String json) {
        this.json = json;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(json);
    }

    public static CompanyUpdateBroadcast decode(FriendlyByteBuf buf) {
        return new CompanyUpdateBroadcast(buf.m_130277_());
    }

    public static void handle(CompanyUpdateBroadcast msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Company company = GSON.fromJson(msg.json, Company.class);
            if (Minecraft.getInstance().f_91080_ instanceof CompanyScreen s
                    && s.m_6262_().getCompanyId().equals(company.companyId.toString())) {
                s.clampQuestSelection(company);
                s.updateCompanyData(company);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /** Envoie l'état de l'entreprise à chacun de ses membres en ligne. */
    public static void broadcast(MinecraftServer server, Company company) {
        CompanyUpdateBroadcast msg = new CompanyUpdateBroadcast(GSON.toJson(company));
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            if (company.isMember(p.m_20148_()))
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), msg);
        }
    }

    /** The company a handler acts on, or null after telling the sender it does not exist. */
    static Company find(ServerPlayer sender, String companyId) {
        Company company = null;
        try {
            company = CompanyData.getCompany(UUID.fromString(companyId));
        } catch (IllegalArgumentException ignored) {}
        if (company == null) sender.m_213846_(Component.m_237113_("§cEntreprise introuvable."));
        return company;
    }

    /** Ends a handler: saves and broadcasts when the change was made, else tells the sender why not. */
    static void finish(ServerPlayer sender, Company company, boolean done, String refusal) {
        if (!done) {
            sender.m_213846_(Component.m_237113_(refusal));
            return;
        }
        CompanyData.save();
        broadcast(sender.m_20194_(), company);
    }
}
