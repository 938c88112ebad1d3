package com.priteria.economyjobs.event;

import com.priteria.economyjobs.data.JobData;
import com.priteria.economyjobs.job.Job;
import com.priteria.economymod.data.BankData;

import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Shared by the job reward handlers: pays a job action and gives the registry paths they match on.
 */
final class JobReward {

    private JobReward() {}

    static void pay(ServerPlayer player, Job job, ForgeConfigSpec.LongValue value) {
        pay(player, job, value, 1);
    }

    /**
     * Pays value × count into the bank and the job's earnings, only to a player of that job. A
     * null value (an id outside the handler's map) or a value of 0 pays nothing.
     */
    static void pay(ServerPlayer player, Job job, ForgeConfigSpec.LongValue value, int count) {
        UUID uuid = player.m_20148_();
        if (value == null || JobData.getJob(uuid) != job) return;
        long amount = value.get() * count;
        if (amount <= 0) return;
        BankData.credit(uuid, amount);
        JobData.addEarnings(uuid, amount);
    }

    static String blockPath(BlockState state) {
        return BuiltInRegistries.f_256975_.m_7981_(state.m_60734_()).m_135815_();
    }

    static String itemPath(ItemStack stack) {
        return BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).m_135815_();
    }

    static String entityPath(Entity entity) {
        return BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()).m_135815_();
    }
}
