/*
 * Registers three kashimo blocks in Forge's deferred block registry, with each supplier creating
 * its block only when the registry fires. KashimoModItems builds block items from the
 * DOMAINFXOFFWALL and DOMAINFXOFFGROUND handles.
 */
package com.evdevex.kashimoaddon.init;

import com.evdevex.kashimoaddon.block.DomainfxoffgroundBlock;
import com.evdevex.kashimoaddon.block.DomainfxoffwallBlock;
import com.evdevex.kashimoaddon.block.RoslonDomainBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class KashimoModBlocks {
    public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "kashimo");

    public static final RegistryObject<Block> DOMAINFXOFFWALL = REGISTRY.register("domainfxoffwall", () -> new DomainfxoffwallBlock());
    public static final RegistryObject<Block> DOMAINFXOFFGROUND = REGISTRY.register("domainfxoffground", () -> new DomainfxoffgroundBlock());
    /**
     * No item in KashimoModItems is built from ROSLON_DOMAIN.
     */
    public static final RegistryObject<Block> ROSLON_DOMAIN = REGISTRY.register("roslon_domain", () -> new RoslonDomainBlock());
}
