/*
 * Harmful mob effect with colour -1; it defines nothing beyond its constructor.
 */
package com.evdevex.kashimoaddon.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class InvertedVisionMobEffect extends MobEffect {
	public InvertedVisionMobEffect() {
		super(MobEffectCategory.HARMFUL, -1);
	}
}
