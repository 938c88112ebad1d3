// Stand-in for Forge 47, not its code: only the members EconomyJobs calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class PlayerInteractEvent extends PlayerEvent {

    private final LevelAccessor level;
    private final BlockPos pos;
    private final ItemStack stack;

    public PlayerInteractEvent(Player player, LevelAccessor level, BlockPos pos, ItemStack stack) {
        super(player);
        this.level = level;
        this.pos = pos;
        this.stack = stack;
    }

    public LevelAccessor getLevel()  { return level; }
    public BlockPos getPos()         { return pos; }
    /**
     * Returns the stack passed in; Forge reads the player's item in the event's hand.
     */
    public ItemStack getItemStack()  { return stack; }

    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(Player player, LevelAccessor level, BlockPos pos, ItemStack stack) {
            super(player, level, pos, stack);
        }
    }
}
