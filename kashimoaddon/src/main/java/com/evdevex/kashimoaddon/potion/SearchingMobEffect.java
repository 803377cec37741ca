/*
 * Harmful mob effect with colour -1 and only a constructor.
 */
package com.evdevex.kashimoaddon.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class SearchingMobEffect extends MobEffect {
	public SearchingMobEffect() {
		super(MobEffectCategory.HARMFUL, -1);
	}
}
