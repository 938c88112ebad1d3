// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CaveVinesBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;

public class BuiltInRegistries {

    public static final Registry<Item> f_257033_ = new Registry<>(
            id -> id.m_135815_().equals("fishing_rod") ? new FishingRodItem() : new Item());

    public static final Registry<Block> f_256975_ = new Registry<>(id -> switch (id.m_135815_()) {
        // Only these four ids give a CropBlock; in Minecraft torchflower_crop is a CropBlock too.
        case "wheat", "carrots", "potatoes", "beetroots" -> new CropBlock();
        case "nether_wart" -> new NetherWartBlock();
        case "sweet_berry_bush" -> new SweetBerryBushBlock();
        case "cave_vines", "cave_vines_plant" -> new CaveVinesBlock();
        case "beehive", "bee_nest" -> new BeehiveBlock();
        default -> new Block();
    });

    public static final Registry<EntityType<?>> f_256780_ = new Registry<>(id -> new EntityType<>());
}
