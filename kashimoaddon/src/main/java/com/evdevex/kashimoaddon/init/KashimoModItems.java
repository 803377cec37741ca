/*
 * Registers the mod's items in a deferred item registry: a spawn egg for MEOW, the pole and pole
 * orb, block items for two blocks from KashimoModBlocks, four armour pieces and a fabric item.
 * Both block items go through block, which names each item from its block's registry id so that
 * the block and its item share a name.
 */
package com.evdevex.kashimoaddon.init;

import com.evdevex.kashimoaddon.item.AmberSorcererFabricItem;
import com.evdevex.kashimoaddon.item.AmberSorcererItem;
import com.evdevex.kashimoaddon.item.KashimoPoleItem;
import com.evdevex.kashimoaddon.item.KashimoPoleOrbItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class KashimoModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "kashimo");
    /**
     * ForgeSpawnEggItem takes the RegistryObject rather than the EntityType, so the entity type
     * need not exist yet when the item is built; -1 is passed for both colour arguments.
     */
    public static final RegistryObject<Item> MEOW_SPAWN_EGG = REGISTRY.register("meow_spawn_egg",
            () -> new ForgeSpawnEggItem(KashimoModEntities.MEOW, -1, -1, new Item.Properties()));
    public static final RegistryObject<Item> KASHIMO_POLE = REGISTRY.register("kashimo_pole", () -> new KashimoPoleItem());
    public static final RegistryObject<Item> KASHIMO_POLE_ORB = REGISTRY.register("kashimo_pole_orb", () -> new KashimoPoleOrbItem());
    public static final RegistryObject<Item> DOMAINFXOFFWALL = block(KashimoModBlocks.DOMAINFXOFFWALL);
    public static final RegistryObject<Item> DOMAINFXOFFGROUND = block(KashimoModBlocks.DOMAINFXOFFGROUND);
    /**
     * The four armour items share AmberSorcererItem and differ only by ArmorItem.Type, each with
     * its own Item.Properties.
     */
    public static final RegistryObject<AmberSorcererItem> AMBER_SORCERER_HELMET = REGISTRY.register("amber_sorcerer_helmet",
            () -> new AmberSorcererItem(ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<AmberSorcererItem> AMBER_SORCERER_CHESTPLATE = REGISTRY.register("amber_sorcerer_chestplate",
            () -> new AmberSorcererItem(ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<AmberSorcererItem> AMBER_SORCERER_LEGGINGS = REGISTRY.register("amber_sorcerer_leggings",
            () -> new AmberSorcererItem(ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<AmberSorcererItem> AMBER_SORCERER_BOOTS = REGISTRY.register("amber_sorcerer_boots",
            () -> new AmberSorcererItem(ArmorItem.Type.BOOTS, new Item.Properties()));
    public static final RegistryObject<Item> AMBER_SORCERER_FABRIC = REGISTRY.register("amber_sorcerer_fabric", () -> new AmberSorcererFabricItem());

    /**
     * getId() on the handle is usable before the block exists, but block.get() is called only
     * inside the supplier, which runs at item registration after the blocks are registered;
     * calling it outside the supplier would fail.
     */
    private static RegistryObject<Item> block(RegistryObject<Block> block) {
        return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
    }
}
