// Stand-in for Minecraft's built-in registries; they answer from the same entries as Forge's.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public class BuiltInRegistries {
    /** ENTITY_TYPE */
    @SuppressWarnings("unchecked")
    public static final Registry<EntityType<?>> f_256780_ = (Registry<EntityType<?>>) ForgeRegistries.ENTITY_TYPES;
}
