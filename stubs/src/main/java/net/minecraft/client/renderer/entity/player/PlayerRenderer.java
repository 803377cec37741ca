// Stand-in for Minecraft's PlayerRenderer: draws a player model; draws the first-person arm unless RenderArmEvent is cancelled.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private static final ResourceLocation WIDE_SKIN = new ResourceLocation("textures/entity/player/wide/steve.png");
    private static final ResourceLocation SLIM_SKIN = new ResourceLocation("textures/entity/player/slim/alex.png");
    private final boolean slim;

    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        // No layers are added, unlike Minecraft's armor, held-item and cape layers.
        super(context, new PlayerModel<>(context.m_174023_(slim ? ModelLayers.f_171166_ : ModelLayers.f_171162_), slim), 0.5f);
        this.slim = slim;
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        // Default skin by model; Minecraft uses the player's own skin.
        return slim ? SLIM_SKIN : WIDE_SKIN;
    }

    /** One first-person arm: RenderArmEvent first; the vanilla arm only when no listener cancelled it. */
    public void renderArm(PoseStack poseStack, MultiBufferSource buffers, int packedLight, AbstractClientPlayer player, HumanoidArm arm) {
        if (MinecraftForge.EVENT_BUS.post(new RenderArmEvent(poseStack, buffers, packedLight, player, arm)))
            return;
        PlayerModel<AbstractClientPlayer> model = m_7200_();
        model.f_102608_ = 0;
        model.f_102817_ = false;
        model.f_102818_ = 0;
        model.m_6973_(player, 0, 0, 0, 0, 0);
        ModelPart part = arm == HumanoidArm.RIGHT ? model.f_102811_ : model.f_102812_;
        part.f_104203_ = 0;
        // Draws no sleeve and uses entity cutout; Minecraft uses entity solid and adds a
        // translucent sleeve.
        part.m_104301_(poseStack, buffers.m_6299_(RenderType.m_110446_(m_5478_(player))), packedLight, OverlayTexture.f_118083_);
    }
}
