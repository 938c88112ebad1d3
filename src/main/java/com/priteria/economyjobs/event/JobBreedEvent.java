/*
 * Pays the breeder when a baby spawn is credited to a ServerPlayer, choosing the configured value
 * from the entity type path of the first parent.
 */
package com.priteria.economyjobs.event;

import com.priteria.economyjobs.config.JobsConfig;
import com.priteria.economyjobs.job.Job;

import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.ForgeConfigSpec.LongValue;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Pays the breeder for each baby animal it breeds.
 */
@Mod.EventBusSubscriber(modid = "economyjobs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JobBreedEvent {

    private static final Map<String, LongValue> BREED = Map.of(
            "cow", JobsConfig.BREED_COW, "sheep", JobsConfig.BREED_SHEEP, "pig", JobsConfig.BREED_PIG,
            "chicken", JobsConfig.BREED_CHICKEN, "horse", JobsConfig.BREED_HORSE);

    @SubscribeEvent
    public static void onBabySpawn(BabyEntitySpawnEvent event) {
        if (!(event.getCausedByPlayer() instanceof ServerPlayer player)) return;
        // Only parent A is looked up. Types outside BREED, such as rabbit, give null and pay
        // nothing.
        JobReward.pay(player, Job.BREEDER, BREED.get(JobReward.entityPath(event.getParentA())));
    }
}
