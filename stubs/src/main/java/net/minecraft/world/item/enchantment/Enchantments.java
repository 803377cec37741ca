// Stand-in for the vanilla enchantments the mod reads.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    /** LOYALTY */
    public static final Enchantment f_44955_ = new Enchantment("minecraft:loyalty");
}
