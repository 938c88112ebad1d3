/*
 * Pays block-breaking jobs. For each break by a ServerPlayer it takes the broken block's registry
 * path, looks up a configured value in one table per job and hands every lookup to JobReward.pay.
 * A missing entry passes null, which pays nothing. Miner lookups strip a deepslate_ prefix first,
 * and lumberjack pay is chosen by block tag rather than by a table.
 */
package com.priteria.economyjobs.event;

import static java.util.Map.entry;

import com.priteria.economyjobs.config.JobsConfig;
import com.priteria.economyjobs.job.Job;

import java.util.Map;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeConfigSpec.LongValue;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Pays the miner, quarrier, excavator, lumberjack and herbalist for the blocks they break.
 */
@Mod.EventBusSubscriber(modid = "economyjobs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JobBreakEvent {

    /** Keyed by the path without its "deepslate_" prefix, so deepslate ores count too. */
    private static final Map<String, LongValue> MINE = Map.ofEntries(
            entry("diamond_ore", JobsConfig.MINE_DIAMOND),
            entry("emerald_ore", JobsConfig.MINE_EMERALD),
            entry("ancient_debris", JobsConfig.MINE_ANCIENT_DEBRIS),
            entry("gold_ore", JobsConfig.MINE_GOLD),
            entry("nether_gold_ore", JobsConfig.MINE_GOLD),
            entry("iron_ore", JobsConfig.MINE_IRON),
            entry("lapis_ore", JobsConfig.MINE_LAPIS),
            entry("redstone_ore", JobsConfig.MINE_REDSTONE),
            entry("copper_ore", JobsConfig.MINE_COPPER),
            entry("nether_quartz_ore", JobsConfig.MINE_NETHER_QUARTZ),
            entry("coal_ore", JobsConfig.MINE_COAL),
            entry("stone", JobsConfig.MINE_STONE));

    /**
     * Keyed on the full path, so deepslate and cobbled_deepslate are listed by name. stone is also
     * in MINE, so breaking stone pays a miner from MINE_STONE or a quarrier from QUARRY_STONE,
     * depending on the job.
     */
    private static final Map<String, LongValue> QUARRY = Map.of(
            "stone", JobsConfig.QUARRY_STONE, "cobblestone", JobsConfig.QUARRY_STONE,
            "deepslate", JobsConfig.QUARRY_DEEPSLATE, "cobbled_deepslate", JobsConfig.QUARRY_DEEPSLATE,
            "sandstone", JobsConfig.QUARRY_SANDSTONE, "granite", JobsConfig.QUARRY_GRANITE,
            "diorite", JobsConfig.QUARRY_DIORITE, "andesite", JobsConfig.QUARRY_ANDESITE);

    private static final Map<String, LongValue> EXCAVATE = Map.of(
            "dirt", JobsConfig.EXCAVATE_DIRT, "grass_block", JobsConfig.EXCAVATE_DIRT,
            "coarse_dirt", JobsConfig.EXCAVATE_DIRT, "gravel", JobsConfig.EXCAVATE_GRAVEL,
            "sand", JobsConfig.EXCAVATE_SAND, "red_sand", JobsConfig.EXCAVATE_SAND,
            "soul_sand", JobsConfig.EXCAVATE_SOUL_SAND, "soul_soil", JobsConfig.EXCAVATE_SOUL_SAND);

    private static final Map<String, LongValue> HERB = Map.of(
            "brown_mushroom", JobsConfig.HERB_MUSHROOM, "red_mushroom", JobsConfig.HERB_MUSHROOM,
            "seagrass", JobsConfig.HERB_SEAGRASS, "tall_seagrass", JobsConfig.HERB_SEAGRASS,
            "kelp", JobsConfig.HERB_KELP, "kelp_plant", JobsConfig.HERB_KELP);

    /**
     * Every flower here pays the same HERB_FLOWER value, and this set is checked before HERB.
     */
    private static final Set<String> FLOWERS = Set.of(
            "dandelion", "poppy", "blue_orchid", "allium", "azure_bluet", "red_tulip", "orange_tulip",
            "white_tulip", "pink_tulip", "oxeye_daisy", "cornflower", "lily_of_the_valley",
            "wither_rose", "torchflower", "sunflower", "lilac", "rose_bush", "peony", "pitcher_plant");

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Breaks in levels whose m_5776_ is true are ignored, as are breakers that are not a
        // ServerPlayer on the next line.
        if (event.getLevel().m_5776_()) return;
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;

        BlockState state = event.getState();
        String path = JobReward.blockPath(state);
        // Example: deepslate_iron_ore becomes iron_ore and pays MINE_IRON; plain deepslate has no
        // underscore after it, so it stays deepslate and finds nothing in MINE.
        String ore = path.startsWith("deepslate_") ? path.substring("deepslate_".length()) : path;

        // A player has one job, so at most one of these pays.
        JobReward.pay(player, Job.MINER, MINE.get(ore));
        // The quarry, excavate and herb lookups use the unstripped path.
        JobReward.pay(player, Job.QUARRIER, QUARRY.get(path));
        JobReward.pay(player, Job.EXCAVATOR, EXCAVATE.get(path));
        JobReward.pay(player, Job.HERBALIST, FLOWERS.contains(path) ? JobsConfig.HERB_FLOWER : HERB.get(path));
        // Any block carrying the BlockTags.f_13106_ tag pays the lumberjack, whatever its path.
        if (state.m_204336_(BlockTags.f_13106_)) {
            // Paths ending in _stem or _hyphae take the nether stem rate; every other tagged block
            // takes CHOP_LOG.
            boolean stem = path.endsWith("_stem") || path.endsWith("_hyphae");
            JobReward.pay(player, Job.LUMBERJACK, stem ? JobsConfig.CHOP_NETHER_STEM : JobsConfig.CHOP_LOG);
        }
    }
}
