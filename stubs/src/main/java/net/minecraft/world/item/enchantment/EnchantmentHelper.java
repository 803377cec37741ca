// Stand-in for Minecraft's EnchantmentHelper; levels live in the stack's "Enchantments" tag, by id.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /** getItemEnchantmentLevel */
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // Keyed by id here, unlike Minecraft's list of entries.
        return tag == null ? 0 : tag.m_128469_("Enchantments").m_128451_(enchantment.id);
    }

    /** Enchants the stack, as an anvil or a command would. */
    public static void enchant(ItemStack stack, Enchantment enchantment, int level) {
        CompoundTag enchantments = stack.m_41784_().m_128469_("Enchantments");
        enchantments.m_128405_(enchantment.id, level);
        stack.m_41784_().m_128365_("Enchantments", enchantments);
    }
}
