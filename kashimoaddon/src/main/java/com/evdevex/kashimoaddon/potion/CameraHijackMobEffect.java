/*
 * Harmful effect with colour -1; it adds no behaviour beyond the MobEffect base class.
 */
package com.evdevex.kashimoaddon.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class CameraHijackMobEffect extends MobEffect {
	public CameraHijackMobEffect() {
		super(MobEffectCategory.HARMFUL, -1);
	}
}
