// Stand-in for Minecraft's BlockState: the one state of its block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60795_() {
        return block.properties.isAir();
    }

    /** getDestroySpeed: the block's hardness, -1 for unbreakable. */
    public float m_60800_(BlockGetter level, BlockPos pos) {
        return block.properties.destroyTime();
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        // Only a full cube or nothing here; Minecraft asks the block for its own collision shape.
        return block.properties.hasCollision() ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    public FluidState m_60819_() {
        return new FluidState(!block.properties.isLiquid());
    }

    public int m_60739_(BlockGetter level, BlockPos pos) {
        return block.m_7753_(this, level, pos);
    }
}
