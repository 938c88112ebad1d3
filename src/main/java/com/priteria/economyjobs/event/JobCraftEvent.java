package com.priteria.economyjobs.event;

import com.priteria.economyjobs.config.JobsConfig;
import com.priteria.economyjobs.job.Job;

import java.util.Map;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec.LongValue;
import net.minecraftforge.event.entity.player.AnvilRepairEvent;
import net.minecraftforge.event.entity.player.PlayerBrewedPotionEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Pays the blacksmith for tools, armour and anvil repairs, the cook for food taken out of a
 * furnace and the alchemist for potions taken out of a brewing stand.
 */
@Mod.EventBusSubscriber(modid = "economyjobs", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JobCraftEvent {

    /** Keyed by the last "_" part of the item path, e.g. iron_pickaxe -> pickaxe. */
    private static final Map<String, LongValue> SMITH = Map.of(
            "pickaxe", JobsConfig.SMITH_CRAFT_TOOL, "axe", JobsConfig.SMITH_CRAFT_TOOL,
            "shovel", JobsConfig.SMITH_CRAFT_TOOL, "hoe", JobsConfig.SMITH_CRAFT_TOOL,
            "sword", JobsConfig.SMITH_CRAFT_TOOL, "helmet", JobsConfig.SMITH_CRAFT_ARMOR,
            "chestplate", JobsConfig.SMITH_CRAFT_ARMOR, "leggings", JobsConfig.SMITH_CRAFT_ARMOR,
            "boots", JobsConfig.SMITH_CRAFT_ARMOR);

    /** Furnace foods whose path does not start with "cooked_". */
    private static final Set<String> OTHER_FOODS = Set.of("baked_potato", "dried_kelp");

    @SubscribeEvent
    public static void onCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        String path = JobReward.itemPath(event.getCrafting());
        JobReward.pay(player, Job.BLACKSMITH, SMITH.get(path.substring(path.lastIndexOf('_') + 1)));
    }

    @SubscribeEvent
    public static void onAnvilRepair(AnvilRepairEvent event) {
        if (event.getEntity() instanceof ServerPlayer player)
            JobReward.pay(player, Job.BLACKSMITH, JobsConfig.SMITH_ANVIL_REPAIR);
    }

    /** The event carries the whole stack taken out, so each cooked item is paid. */
    @SubscribeEvent
    public static void onSmelted(PlayerEvent.ItemSmeltedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        ItemStack stack = event.getSmelting();
        String path = JobReward.itemPath(stack);
        if (path.startsWith("cooked_") || OTHER_FOODS.contains(path))
            JobReward.pay(player, Job.COOK, JobsConfig.COOK_FOOD, stack.m_41613_());
    }

    @SubscribeEvent
    public static void onBrewed(PlayerBrewedPotionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player)
            JobReward.pay(player, Job.ALCHEMIST, JobsConfig.BREW_POTION);
    }
}
