package com.priteria.economyjobs.event;

import com.priteria.economyjobs.config.JobsConfig;
import com.priteria.economyjobs.job.Job;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Pays the enchanter for each item enchanted at a table. Forge 1.20.1 fires no event for it, so the
 * player's "enchant item" statistic is watched each tick and every rise is paid.
 */
@Mod.EventBusSubscriber(modid = "economyjobs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JobEnchantEvent {

    /** Last seen "enchant item" count per player. */
    private static final Map<UUID, Integer> enchants = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player)
            enchants.put(player.m_20148_(), enchantCount(player));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        int now = enchantCount(player);
        Integer before = enchants.put(player.m_20148_(), now);
        if (before != null && now > before)
            JobReward.pay(player, Job.ENCHANTER, JobsConfig.ENCHANT_ITEM, now - before);
    }

    private static int enchantCount(ServerPlayer player) {
        return player.m_8951_().m_13015_(Stats.f_12988_.m_12902_(Stats.f_12963_));
    }
}
