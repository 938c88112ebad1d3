/*
 * Creates the mod's single network channel and registers its nine messages on it. Each message
 * class supplies encode, decode and handle. register binds each class to a numeric id and a
 * direction: the server-to-client messages open or refresh screens, and the client-to-server ones
 * carry player actions. Both sides must run register with the same listing, since ids are assigned
 * by position.
 */
package com.priteria.economyjobs.network;

import com.priteria.economyjobs.EconomyJobs;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** Canal reseau du mod et enregistrement de ses messages. */
public class ModNetwork {

    /**
     * The version supplier returns "1" and both acceptance predicates require exactly "1", so a
     * peer reporting any other channel version is not accepted.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(EconomyJobs.MOD_ID, "main"), () -> "1", "1"::equals, "1"::equals);

    /** Called once from commonSetup; message ids follow the order below on both sides. */
    public static void register() {
        // Post-increment hands out ids 0 to 8 in listing order. Inserting a message anywhere but
        // the end shifts every later id, so a client and a server built from different listings
        // would decode one message as another.
        int id = 0;
        // The optional direction limits which side may send each message. Here the first two are
        // server to client, and the rest are client to server.
        CHANNEL.registerMessage(id++, PacketOpenJobsGui.class, PacketOpenJobsGui::encode,
                PacketOpenJobsGui::decode, PacketOpenJobsGui::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, CompanyUpdateBroadcast.class, CompanyUpdateBroadcast::encode,
                CompanyUpdateBroadcast::decode, CompanyUpdateBroadcast::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, PacketSetJob.class, PacketSetJob::encode,
                PacketSetJob::decode, PacketSetJob::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, PacketCompanyAction.class, PacketCompanyAction::encode,
                PacketCompanyAction::decode, PacketCompanyAction::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, PacketCompanySalary.class, PacketCompanySalary::encode,
                PacketCompanySalary::decode, PacketCompanySalary::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, PacketCompanySettings.class, PacketCompanySettings::encode,
                PacketCompanySettings::decode, PacketCompanySettings::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, PacketCompanyFinance.class, PacketCompanyFinance::encode,
                PacketCompanyFinance::decode, PacketCompanyFinance::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, PacketCompanyQuest.class, PacketCompanyQuest::encode,
                PacketCompanyQuest::decode, PacketCompanyQuest::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, PacketDeliverItems.class, PacketDeliverItems::encode,
                PacketDeliverItems::decode, PacketDeliverItems::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }
}
