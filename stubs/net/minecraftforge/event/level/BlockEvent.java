// Stand-in for Forge 47, not its code: only the members EconomyJobs calls.
package net.minecraftforge.event.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {

    private final LevelAccessor level;
    private final BlockState state;

    public BlockEvent(LevelAccessor level, BlockState state) {
        this.level = level;
        this.state = state;
    }

    public LevelAccessor getLevel() { return level; }
    public BlockState getState()    { return state; }

    public static class BreakEvent extends BlockEvent {

        private final Player player;

        public BreakEvent(LevelAccessor level, BlockState state, Player player) {
            super(level, state);
            this.player = player;
        }

        public Player getPlayer() { return player; }
    }

    public static class EntityPlaceEvent extends BlockEvent {

        private final Entity entity;

        public EntityPlaceEvent(LevelAccessor level, BlockState placed, Entity entity) {
            super(level, placed);
            this.entity = entity;
        }

        public Entity getEntity()          { return entity; }
        /**
         * Here getState() equals the placed block; in Forge it gives the replaced block, or for a
         * non-player the block placed against.
         */
        public BlockState getPlacedBlock() { return getState(); }
    }
}
