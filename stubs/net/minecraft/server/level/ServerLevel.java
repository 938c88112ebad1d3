// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import java.util.HashMap;
import java.util.Map;

/** The server's one world: the blocks the host sets, air elsewhere. */
public class ServerLevel implements LevelAccessor {

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    @Override public boolean m_5776_() { return false; }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, BuiltInRegistries.f_256975_.getOrCreate("air").m_49966_());
    }

    public void m_7731_(BlockPos pos, BlockState state) { blocks.put(pos, state); }
}
