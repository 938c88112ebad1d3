/*
 * Opens the jobs screen on the client with the player's job data from the server. The message
 * carries the job as a string, plus total earnings and the last salary time. On the client thread,
 * handle builds a JobsMenu with window id 0 over the local player's inventory and wraps it in a
 * JobsScreen. It passes the decoded job and numbers to setCurrentJob, then shows the screen.
 */
package com.priteria.economyjobs.network;

import com.priteria.economyjobs.job.Job;
import com.priteria.economyjobs.screen.JobsMenu;
import com.priteria.economyjobs.screen.JobsScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

/** Serveur → client (/jobs) : ouvre l'écran Métiers avec le métier et les gains du joueur. */
public class PacketOpenJobsGui {

    private final String job;
    private final long   totalEarned;
    private final long   lastSalaryTime;

    public PacketOpenJobsGui(String job, long totalEarned, long lastSalaryTime) {
        this.job            = job;
        this.totalEarned    = totalEarned;
        this.lastSalaryTime = lastSalaryTime;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(job);
        buf.writeLong(totalEarned);
        buf.writeLong(lastSalaryTime);
    }

    public static PacketOpenJobsGui decode(FriendlyByteBuf buf) {
        return new PacketOpenJobsGui(buf.m_130277_(), buf.readLong(), buf.readLong());
    }

    public static void handle(PacketOpenJobsGui msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.getInstance();
            JobsMenu menu = new JobsMenu(0, mc.f_91074_.m_150109_());
            JobsScreen screen = new JobsScreen(menu, mc.f_91074_.m_150109_(), Component.m_237113_("Economy Jobs"));
            // The job data is set before the screen is shown, so the screen's first draw already
            // has it.
            screen.setCurrentJob(Job.fromString(msg.job), msg.totalEarned, msg.lastSalaryTime);
            mc.m_91152_(screen);
        });
        ctx.get().setPacketHandled(true);
    }
}
