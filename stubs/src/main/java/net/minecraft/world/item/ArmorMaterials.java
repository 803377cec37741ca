// Stand-in for the vanilla armour materials.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    /** LEATHER */
    f_40453_
}
