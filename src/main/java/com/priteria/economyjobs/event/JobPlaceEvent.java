/*
 * Pays the builder the flat BUILD_BLOCK value for every block placed by a ServerPlayer, whatever
 * the block.
 */
package com.priteria.economyjobs.event;

import com.priteria.economyjobs.config.JobsConfig;
import com.priteria.economyjobs.job.Job;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Pays the builder for each block it places.
 */
@Mod.EventBusSubscriber(modid = "economyjobs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JobPlaceEvent {

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Placements in levels whose m_5776_ is true are skipped.
        if (event.getLevel().m_5776_()) return;
        if (event.getEntity() instanceof ServerPlayer player)
            JobReward.pay(player, Job.BUILDER, JobsConfig.BUILD_BLOCK);
    }
}
