/*
 * Two handlers share the job payment. Block breaks pay the farmer from HARVEST, but only when the
 * broken block counts as ripe. Right-clicks read the clicked block's state and pay the herbalist
 * for berry blocks that hold fruit, or pay the beekeeper for a full hive according to the held
 * item. Both skip levels whose m_5776_ is true and actors that are not a ServerPlayer.
 */
package com.priteria.economyjobs.event;

import com.priteria.economyjobs.config.JobsConfig;
import com.priteria.economyjobs.job.Job;

import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.CaveVines;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeConfigSpec.LongValue;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Pays the farmer for ripe crops it breaks, the herbalist for berries it picks and the beekeeper
 * for honey and honeycomb taken from a full hive.
 */
@Mod.EventBusSubscriber(modid = "economyjobs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JobHarvestEvent {

    private static final Map<String, LongValue> HARVEST = Map.of(
            "wheat", JobsConfig.HARVEST_WHEAT, "carrots", JobsConfig.HARVEST_CARROT,
            "potatoes", JobsConfig.HARVEST_POTATO, "beetroots", JobsConfig.HARVEST_BEETROOT,
            "nether_wart", JobsConfig.HARVEST_NETHER_WART, "melon", JobsConfig.HARVEST_MELON,
            "pumpkin", JobsConfig.HARVEST_PUMPKIN, "sugar_cane", JobsConfig.HARVEST_SUGARCANE,
            "cactus", JobsConfig.HARVEST_CACTUS);

    /** Held item on a full hive: a bottle takes honey, shears take honeycomb. */
    private static final Map<String, LongValue> HIVE = Map.of(
            "glass_bottle", JobsConfig.BEE_HONEY, "shears", JobsConfig.BEE_HONEYCOMB);

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;

        BlockState state = event.getState();
        String path = JobReward.blockPath(state);
        // A CropBlock is ripe when its f_52244_ property reaches crop.m_7419_(), and nether wart
        // needs f_54967_ equal to 3. Any other path counts as ripe, so melon, pumpkin, sugar cane
        // and cactus pay on every break, while paths outside HARVEST give null.
        boolean ripe = state.m_60734_() instanceof CropBlock crop
                ? state.m_61143_(CropBlock.f_52244_) >= crop.m_7419_()
                : !path.equals("nether_wart") || state.m_61143_(NetherWartBlock.f_54967_) == 3;
        if (ripe) JobReward.pay(player, Job.FARMER, HARVEST.get(path));
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        BlockState state = event.getLevel().m_8055_(event.getPos());
        switch (JobReward.blockPath(state)) {
            case "sweet_berry_bush" -> {
                // A sweet berry bush pays only when its f_57244_ property is 2 or more.
                if (state.m_61143_(SweetBerryBushBlock.f_57244_) >= 2)
                    JobReward.pay(player, Job.HERBALIST, JobsConfig.HERB_SWEET_BERRY);
            }
            case "cave_vines", "cave_vines_plant" -> {
                // Cave vines pay only while their boolean f_152949_ property is true.
                if (state.m_61143_(CaveVines.f_152949_))
                    JobReward.pay(player, Job.HERBALIST, JobsConfig.HERB_GLOW_BERRY);
            }
            case "beehive", "bee_nest" -> {
                // A hive pays only when f_49564_ is exactly 5, and only for a held item whose path
                // is in HIVE; an empty hand or any other item gives null. The payment happens on
                // the click event itself.
                if (state.m_61143_(BeehiveBlock.f_49564_) == 5)
                    JobReward.pay(player, Job.BEEKEEPER, HIVE.get(JobReward.itemPath(event.getItemStack())));
            }
            // Every other clicked block pays nothing.
            default -> { }
        }
    }
}
