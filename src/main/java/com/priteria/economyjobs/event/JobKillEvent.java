/*
 * When a living entity dies and the m_7639_ of the damage source is a ServerPlayer, pays the
 * hunter, exterminator and breeder from the killed entity's type path. Each lookup goes to
 * JobReward.pay, which pays nothing for null.
 */
package com.priteria.economyjobs.event;

import com.priteria.economyjobs.config.JobsConfig;
import com.priteria.economyjobs.job.Job;

import java.util.Map;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.ForgeConfigSpec.LongValue;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Pays the hunter, the exterminator and the breeder for the mobs of their trade they kill.
 */
@Mod.EventBusSubscriber(modid = "economyjobs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JobKillEvent {

    private static final Map<String, LongValue> HUNTER = Map.of(
            "zombie", JobsConfig.KILL_ZOMBIE, "skeleton", JobsConfig.KILL_SKELETON,
            "creeper", JobsConfig.KILL_CREEPER, "spider", JobsConfig.KILL_SPIDER,
            "enderman", JobsConfig.KILL_ENDERMAN, "witch", JobsConfig.KILL_WITCH,
            "pillager", JobsConfig.KILL_PILLAGER);

    /**
     * A boss pays the flat KILL_BOSS value, and this set is checked before the HUNTER map.
     */
    private static final Set<String> BOSSES = Set.of("ender_dragon", "wither", "warden", "elder_guardian");

    private static final Map<String, LongValue> EXTERMINATOR = Map.of(
            "blaze", JobsConfig.KILL_BLAZE, "ghast", JobsConfig.KILL_GHAST,
            "wither_skeleton", JobsConfig.KILL_WITHER_SKEL, "endermite", JobsConfig.KILL_ENDERMITE,
            "shulker", JobsConfig.KILL_SHULKER, "phantom", JobsConfig.KILL_PHANTOM,
            "piglin", JobsConfig.KILL_PIGLIN, "piglin_brute", JobsConfig.KILL_PIGLINBRUTE);

    /**
     * These animals pay the breeder one flat KILL_FARM_ANIMAL value; the set includes mooshroom
     * and rabbit.
     */
    private static final Set<String> FARM_ANIMALS = Set.of("cow", "mooshroom", "sheep", "pig", "chicken", "rabbit");

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) return;
        String path = JobReward.entityPath(event.getEntity());

        JobReward.pay(player, Job.HUNTER, BOSSES.contains(path) ? JobsConfig.KILL_BOSS : HUNTER.get(path));
        JobReward.pay(player, Job.EXTERMINATOR, EXTERMINATOR.get(path));
        // Paths outside FARM_ANIMALS pass null explicitly, so nothing is paid.
        JobReward.pay(player, Job.BREEDER, FARM_ANIMALS.contains(path) ? JobsConfig.KILL_FARM_ANIMAL : null);
    }
}
