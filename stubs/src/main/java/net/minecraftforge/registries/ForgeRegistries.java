// Stand-in for Forge's registries; vanilla content is filled in by the classes that declare it.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Holds just seven registries, where Forge's class has many more, such as fluids. A
 * DeferredRegister made for any other key therefore throws in byKey.
 */
public class ForgeRegistries {
    /** Every registry, in the order the loader fires RegisterEvent: blocks, items, then the rest. */
    public static final List<ForgeRegistry<?>> ALL = new ArrayList<>();
    public static final IForgeRegistry<Block> BLOCKS = create("block");
    public static final IForgeRegistry<Item> ITEMS = create("item");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create("entity_type");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = create("mob_effect");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create("sound_event");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = create("block_entity_type");
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = create("creative_mode_tab");

    private static <V> ForgeRegistry<V> create(String name) {
        ForgeRegistry<V> registry = new ForgeRegistry<>(ResourceKey.m_135788_(new ResourceLocation(name)));
        ALL.add(registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
        for (ForgeRegistry<?> registry : ALL)
            if (registry.getRegistryKey().equals(key))
                return (ForgeRegistry<V>) registry;
        throw new IllegalArgumentException("No registry " + key);
    }
}
