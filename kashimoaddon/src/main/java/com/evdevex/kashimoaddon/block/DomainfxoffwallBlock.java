/*
 * Builds a block whose settings are all fixed in its no-argument constructor: a set sound type,
 * the property pair -1 and 3600000, and a constant 15 from its int query.
 */
package com.evdevex.kashimoaddon.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class DomainfxoffwallBlock extends Block {
    public DomainfxoffwallBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_279557_).m_60913_(-1, 3600000));
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // No input changes the result; it is the same for every state, world and position.
        return 15;
    }
}
