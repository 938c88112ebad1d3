/*
 * Carries a job choice from the jobs screen to the server, where handle calls the same JobCommand
 * methods the command uses. The literal "NONE" leaves the current job; any other string is
 * converted with Job.fromString and joined.
 */
package com.priteria.economyjobs.network;

import com.priteria.economyjobs.command.JobCommand;
import com.priteria.economyjobs.job.Job;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client → serveur (écran Métiers) : rejoint un métier, ou le quitte avec "NONE", comme /job. */
public class PacketSetJob {

    private final String job;

    public PacketSetJob(String job) {
        this.job = job;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(job);
    }

    public static PacketSetJob decode(FriendlyByteBuf buf) {
        return new PacketSetJob(buf.m_130277_());
    }

    public static void handle(PacketSetJob msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            // "NONE" is checked before parsing, so leaving a job does not go through
            // Job.fromString.
            if ("NONE".equals(msg.job)) JobCommand.leave(sender);
            else JobCommand.join(sender, Job.fromString(msg.job));
        });
        ctx.get().setPacketHandled(true);
    }
}
