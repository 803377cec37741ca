/*
 * Defines a block with a fixed sound type and the property values -1 and 3600000. It also
 * overrides an int query to answer 15.
 */
package com.evdevex.kashimoaddon.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class DomainfxoffgroundBlock extends Block {
    public DomainfxoffgroundBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_279557_).m_60913_(-1, 3600000));
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // All three arguments are ignored, so every state and position gets 15.
        return 15;
    }
}
