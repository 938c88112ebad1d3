/*
 * Sorts each reeled-in drop by its item path into fish, treasure or junk, and pays the matching
 * config value with one JobReward.pay call per stack.
 */
package com.priteria.economyjobs.event;

import com.priteria.economyjobs.config.JobsConfig;
import com.priteria.economyjobs.job.Job;

import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Pays the fisher once per drop stack it reels in: fish, treasure, or anything else as junk.
 */
@Mod.EventBusSubscriber(modid = "economyjobs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JobFishEvent {

    private static final Set<String> FISH = Set.of("cod", "salmon", "tropical_fish", "pufferfish");

    private static final Set<String> TREASURE = Set.of(
            "bow", "enchanted_book", "fishing_rod", "name_tag", "nautilus_shell", "saddle");

    @SubscribeEvent
    public static void onFished(ItemFishedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        for (ItemStack stack : event.getDrops()) {
            String path = JobReward.itemPath(stack);
            // Fish is checked before treasure, and anything else falls to FISH_JUNK, so every
            // stack gets a value. pay uses a count of 1, so a stack pays once whatever its size.
            // Example: drops of cod and a bow pay FISH_COMMON, then FISH_TREASURE.
            JobReward.pay(player, Job.FISHER, FISH.contains(path) ? JobsConfig.FISH_COMMON
                    : TREASURE.contains(path) ? JobsConfig.FISH_TREASURE : JobsConfig.FISH_JUNK);
        }
    }
}
