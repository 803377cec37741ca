package com.evdevex.kashimoaddon.client.renderer;

import com.evdevex.kashimoaddon.entity.KashimoPoleEntityEntity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws nothing of its own: the entity only anchors the Photon effects its tick procedure starts.
 */
public class KashimoPoleEntityRenderer extends EntityRenderer<KashimoPoleEntityEntity> {
	public KashimoPoleEntityRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	/**
	 * The same texture path is returned for every entity. A new ResourceLocation is built on each
	 * call.
	 */
	@Override
	public ResourceLocation m_5478_(KashimoPoleEntityEntity entity) {
		return new ResourceLocation("kashimo:textures/entities/empty.png");
	}
}
