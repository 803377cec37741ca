/*
 * A block entity with no fields or behaviour of its own. Its constructor only ties each instance
 * to the ROSLON_DOMAIN type held by the mod's block-entity registry class.
 */
package com.evdevex.kashimoaddon.block.entity;

import com.evdevex.kashimoaddon.registry.CursedFateKashimoBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RoslonDomainBlockEntity extends BlockEntity {

    public RoslonDomainBlockEntity(BlockPos pos, BlockState state) {
        // The type is taken from the registry holder on every construction, together with the
        // position and state the caller supplies.
        super(CursedFateKashimoBlockEntities.ROSLON_DOMAIN.get(), pos, state);
    }
}
