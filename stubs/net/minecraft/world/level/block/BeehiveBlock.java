// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class BeehiveBlock extends Block {

    public static final IntegerProperty f_49564_ = new IntegerProperty("honey_level", 0, 5);

    public BeehiveBlock() { super(f_49564_); }
}
