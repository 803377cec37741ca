/*
 * Declares a Forge deferred register for block entity types in the "kashimo" namespace, with one
 * type tied to the Roslon domain block; its entries are created only once REGISTRY is attached to
 * a mod event bus.
 */
package com.evdevex.kashimoaddon.registry;

import com.evdevex.kashimoaddon.block.entity.RoslonDomainBlockEntity;
import com.evdevex.kashimoaddon.init.KashimoModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CursedFateKashimoBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "kashimo");

    /**
     * The supplier runs during registration, so KashimoModBlocks.ROSLON_DOMAIN must already be
     * registered when get() is called here.
     */
    public static final RegistryObject<BlockEntityType<RoslonDomainBlockEntity>> ROSLON_DOMAIN =
            REGISTRY.register("roslon_domain", () ->
                    BlockEntityType.Builder.m_155273_(RoslonDomainBlockEntity::new,
                            KashimoModBlocks.ROSLON_DOMAIN.get()).m_58966_(null));
}
