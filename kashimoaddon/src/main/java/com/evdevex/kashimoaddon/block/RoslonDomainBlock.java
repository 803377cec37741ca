package com.evdevex.kashimoaddon.block;

import com.evdevex.kashimoaddon.block.entity.RoslonDomainBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Every placed block of this type gets its own RoslonDomainBlockEntity.
 */
public class RoslonDomainBlock extends Block implements EntityBlock {
    public RoslonDomainBlock() {
        // Unbreakable and explosion-proof like the other domain blocks.
        super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_279557_).m_60913_(-1, 3600000).m_60955_());
    }

    /**
     * A new entity is built for each position and state, and none is shared between blocks.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new RoslonDomainBlockEntity(pos, state);
    }

    /**
     * The block has no model of its own; its block entity renderer draws it.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
