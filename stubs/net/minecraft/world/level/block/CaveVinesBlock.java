// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.world.level.block;

public class CaveVinesBlock extends Block implements CaveVines {
    public CaveVinesBlock() { super(f_152949_); }
}
