/*
 * Harmful mob effect with colour -1 that adds no tick or attribute behaviour itself.
 */
package com.evdevex.kashimoaddon.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class KashimoDomainTargetMobEffect extends MobEffect {
	public KashimoDomainTargetMobEffect() {
		super(MobEffectCategory.HARMFUL, -1);
	}
}
