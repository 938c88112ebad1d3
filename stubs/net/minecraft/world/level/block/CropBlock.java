// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {

    public static final IntegerProperty f_52244_ = new IntegerProperty("age", 0, 7);

    public CropBlock() { super(f_52244_); }

    public int m_7419_() { return 7; }
}
