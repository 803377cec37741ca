// Stand-in for the Kleiders renderer library's KleidersPlayerAnimatedRenderer: draws a given model on a player with a given texture.
package com.kleiders.kleidersplayerrenderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class KleidersPlayerAnimatedRenderer extends EntityRenderer<AbstractClientPlayer> implements KleidersIgnoreCancel {
    private final ResourceLocation texture;
    private final EntityModel<AbstractClientPlayer> model;

    @SuppressWarnings("unchecked")
    public KleidersPlayerAnimatedRenderer(EntityRendererProvider.Context context, ResourceLocation texture, @SuppressWarnings("rawtypes") EntityModel model) {
        super(context);
        this.texture = texture;
        this.model = model;
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        return texture;
    }

    /** The model is posed (setupAnim) and drawn into the texture's cutout, no-cull buffer. */
    public void render(AbstractClientPlayer player, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        poseStack.m_85836_();
        model.m_6973_(player, 0, 0, player.f_19797_ + partialTick, 0, player.m_146909_());
        model.m_7695_(poseStack, buffers.m_6299_(RenderType.m_110458_(texture)), packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
        poseStack.m_85849_();
    }
}
