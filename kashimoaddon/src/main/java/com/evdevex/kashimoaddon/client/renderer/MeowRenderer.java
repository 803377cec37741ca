/*
 * Draws the Meow mob with a ModelKashimo baked from its registered layer, a shadow of radius 0.5
 * and one fixed texture for every instance.
 */
package com.evdevex.kashimoaddon.client.renderer;

import com.evdevex.kashimoaddon.client.model.ModelKashimo;
import com.evdevex.kashimoaddon.entity.MeowEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MeowRenderer extends MobRenderer<MeowEntity, ModelKashimo<MeowEntity>> {
	public MeowRenderer(EntityRendererProvider.Context context) {
		super(context, new ModelKashimo<>(context.m_174023_(ModelKashimo.LAYER_LOCATION)), 0.5f);
	}

	@Override
	public ResourceLocation m_5478_(MeowEntity entity) {
		// The same path is returned whatever the entity's state.
		return new ResourceLocation("kashimo:textures/entities/meow.png");
	}
}
