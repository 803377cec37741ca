/*
 * A plain item with no behavior of its own, using 64 and common rarity as its properties.
 */
package com.evdevex.kashimoaddon.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class AmberSorcererFabricItem extends Item {

    public AmberSorcererFabricItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
    }
}
