/*
 * Harmful status effect with colour -1 and no overridden MobEffect behaviour.
 */
package com.evdevex.kashimoaddon.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class Clash1MobEffect extends MobEffect {
	public Clash1MobEffect() {
		super(MobEffectCategory.HARMFUL, -1);
	}
}
