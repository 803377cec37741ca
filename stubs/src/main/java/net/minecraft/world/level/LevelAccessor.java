// Stand-in for Minecraft's LevelAccessor.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;

public interface LevelAccessor extends BlockGetter {
    LevelData m_6106_();

    boolean m_5776_();

    boolean m_7731_(BlockPos pos, BlockState state, int flags);
}
