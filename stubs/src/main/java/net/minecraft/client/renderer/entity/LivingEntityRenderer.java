// Stand-in for Minecraft's LivingEntityRenderer: posts RenderLivingEvent Pre/Post around drawing its model.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    /** getModel */
    public M m_7200_() {
        return model;
    }

    public List<RenderLayer<T, M>> layers() {
        return layers;
    }

    /** render: no walk here, so limb swing is 0; the head keeps the entity's pitch. */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this, partialTick, poseStack, buffers, packedLight)))
            return;
        // Unlike Minecraft, no flip, scale, translate or body rotation is applied to the pose
        // before the model is drawn.
        poseStack.m_85836_();
        float age = entity.f_19797_ + partialTick;
        float pitch = entity.m_146909_();
        // Net head yaw is 0 here; Minecraft passes head yaw minus body yaw.
        model.m_6973_(entity, 0, 0, age, 0, pitch);
        model.m_7695_(poseStack, buffers.m_6299_(RenderType.m_110458_(m_5478_(entity))), packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
        for (RenderLayer<T, M> layer : layers)
            layer.m_6494_(poseStack, buffers, packedLight, entity, 0, 0, partialTick, age, 0, pitch);
        poseStack.m_85849_();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, this, partialTick, poseStack, buffers, packedLight));
    }
}
