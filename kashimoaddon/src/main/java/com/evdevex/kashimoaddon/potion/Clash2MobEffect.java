/*
 * Harmful mob effect, colour value -1, with no behaviour of its own.
 */
package com.evdevex.kashimoaddon.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class Clash2MobEffect extends MobEffect {
	public Clash2MobEffect() {
		super(MobEffectCategory.HARMFUL, -1);
	}
}
