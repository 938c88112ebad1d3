// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class NetherWartBlock extends Block {

    public static final IntegerProperty f_54967_ = new IntegerProperty("age", 0, 3);

    public NetherWartBlock() { super(f_54967_); }
}
