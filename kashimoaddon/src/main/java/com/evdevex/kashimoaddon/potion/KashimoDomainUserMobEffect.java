/*
 * Beneficial mob effect with colour -1; it overrides nothing from MobEffect.
 */
package com.evdevex.kashimoaddon.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class KashimoDomainUserMobEffect extends MobEffect {
	public KashimoDomainUserMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
	}
}
