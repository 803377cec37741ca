// Stand-in for Forge's IClientItemExtensions: an item's client rendering hooks, collected through Item.initializeClient.
package net.minecraftforge.client.extensions.common;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };

    /** The extensions the item hands over in initializeClient (asked once per item, as Forge does), or DEFAULT. */
    static IClientItemExtensions of(Item item) {
        return ExtensionsByItem.BY_ITEM.computeIfAbsent(item, it -> {
            IClientItemExtensions[] found = {DEFAULT};
            it.initializeClient(extensions -> found[0] = extensions);
            return found[0];
        });
    }

    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
        return original;
    }

    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return null;
    }
}

final class ExtensionsByItem {
    static final Map<Item, IClientItemExtensions> BY_ITEM = Collections.synchronizedMap(new WeakHashMap<>());
}
