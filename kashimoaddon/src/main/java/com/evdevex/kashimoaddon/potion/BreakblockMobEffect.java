/*
 * Harmful mob effect with colour -1 that overrides nothing from MobEffect.
 */
package com.evdevex.kashimoaddon.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class BreakblockMobEffect extends MobEffect {
	public BreakblockMobEffect() {
		super(MobEffectCategory.HARMFUL, -1);
	}
}
