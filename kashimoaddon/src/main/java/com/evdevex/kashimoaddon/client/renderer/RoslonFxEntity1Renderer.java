package com.evdevex.kashimoaddon.client.renderer;

import com.evdevex.kashimoaddon.entity.RoslonFxEntity1Entity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws nothing of its own: the entity only anchors the Photon effects its tick procedure starts.
 */
public class RoslonFxEntity1Renderer extends EntityRenderer<RoslonFxEntity1Entity> {
	public RoslonFxEntity1Renderer(EntityRendererProvider.Context context) {
		super(context);
	}

	/**
	 * The same texture path is returned for every entity. A new ResourceLocation is built on each
	 * call.
	 */
	@Override
	public ResourceLocation m_5478_(RoslonFxEntity1Entity entity) {
		return new ResourceLocation("kashimo:textures/entities/empty.png");
	}
}
