/*
 * Beneficial mob effect with colour -1 and no behaviour of its own.
 */
package com.evdevex.kashimoaddon.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ForceSprintMobEffect extends MobEffect {
	public ForceSprintMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
	}
}
