/*
 * Replaces the first-person arm with an armor arm on the client while the player's
 * RoslonKashimoMaxOutputStacks is 1, 2 or 3. On each RenderArmEvent it builds a new player model
 * that matches the skin's arm width and resets its pose. It then copies the arm poses onto the
 * matching armor model's LeftArm and RightArm, cancels the event and draws only the arm the event
 * names. A value of 3 uses ModelKashimoArmor3_Hands with kashimoarmor3, 2 uses
 * ModelKashimoArmor2_Hands with kashimoarmor2, and 1 uses ModelKashimoArmor with armortexture3.
 */
package com.evdevex.kashimoaddon.procedures;

import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor;
import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor2_Hands;
import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor3_Hands;
import com.evdevex.kashimoaddon.network.KashimoModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class KleiderFirstPersonProcedure {

	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onEventTriggered(RenderArmEvent event) {
		execute(event, event.getPlayer());
	}

	/**
	 * This public entry passes no event, and the private execute returns at once without one, so
	 * this overload draws nothing.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(
	   @Nullable RenderArmEvent event,
	   Entity entity
	) {
		// Both are required because the event supplies the buffer, pose stack and arm side used
		// for drawing.
		if (entity == null || event == null)
			return;

		if (entity instanceof AbstractClientPlayer player) {
			double stacks = entity.getCapability(KashimoModVariables.PLAYER_VARIABLES_CAPABILITY, null)
			   .orElse(new KashimoModVariables.PlayerVariables())
			   .RoslonKashimoMaxOutputStacks;

			// The double is compared exactly, so a value such as 1.5 or 4 leaves the event
			// uncancelled and the default arm untouched.
			if (!(stacks == 1 || stacks == 2 || stacks == 3))
				return;

			Minecraft mc = Minecraft.m_91087_();
			EntityRenderDispatcher dispatcher = mc.m_91290_();
			// A skin model named "slim" picks the slim-arm player layer.
			boolean smallArms = player.m_108564_().equals("slim");
			EntityRendererProvider.Context context = new EntityRendererProvider.Context(dispatcher,
			   mc.m_91291_(), mc.m_91289_(), dispatcher.m_234586_(), mc.m_91098_(),
			   mc.m_167973_(), mc.f_91062_);

			MultiBufferSource bufferSource = event.getMultiBufferSource();
			int packedLight = 15728880;
			HumanoidArm arm = event.getArm();

			// Models are baked again from the current context on every event, so nothing is cached
			// between frames.
			PlayerModel<AbstractClientPlayer> playerModel = new PlayerModel<>(
			   context.m_174023_(smallArms ? ModelLayers.f_171166_ : ModelLayers.f_171162_), smallArms);
			// These fields are zeroed and m_6973_ runs with all-zero inputs before the arm poses
			// are read, so the copied pose comes from this reset state.
			playerModel.f_102608_ = 0;
			playerModel.f_102817_ = false;
			playerModel.f_102818_ = 0;
			playerModel.m_6973_(player, 0, 0,
			   0, 0, 0);

			// Both arms' f_104203_ are zeroed after m_6973_, which overrides whatever that call
			// set there.
			playerModel.f_102812_.f_104203_ = 0;
			playerModel.f_102811_.f_104203_ = 0;
			// Cancelling keeps the default arm from being drawn, and the branches below draw the
			// armor arm in its place.
			event.setCanceled(true);

			if (stacks == 3) {
				ResourceLocation texture = new ResourceLocation("kashimo:textures/entities/kashimoarmor3.png");
				ModelKashimoArmor3_Hands<AbstractClientPlayer> model = new ModelKashimoArmor3_Hands<>(
				   context.m_174023_(ModelKashimoArmor3_Hands.LAYER_LOCATION));
				// Each armor arm takes its pose from the matching player-model arm through
				// m_104315_.
				model.LeftArm.m_104315_(playerModel.f_102812_);
				model.RightArm.m_104315_(playerModel.f_102811_);

				renderSelectedArm(arm, event, bufferSource, packedLight, texture, model.LeftArm, model.RightArm);
				return;
			}

			if (stacks == 2) {
				ResourceLocation texture = new ResourceLocation("kashimo:textures/entities/kashimoarmor2.png");
				ModelKashimoArmor2_Hands<AbstractClientPlayer> model = new ModelKashimoArmor2_Hands<>(
				   context.m_174023_(ModelKashimoArmor2_Hands.LAYER_LOCATION));
				model.LeftArm.m_104315_(playerModel.f_102812_);
				model.RightArm.m_104315_(playerModel.f_102811_);

				renderSelectedArm(arm, event, bufferSource, packedLight, texture, model.LeftArm, model.RightArm);
				return;
			}

			if (stacks == 1) {
				ResourceLocation texture = new ResourceLocation("kashimo:textures/entities/armortexture3.png");
				ModelKashimoArmor<AbstractClientPlayer> model = new ModelKashimoArmor<>(
				   context.m_174023_(ModelKashimoArmor.LAYER_LOCATION));
				model.LeftArm.m_104315_(playerModel.f_102812_);
				model.RightArm.m_104315_(playerModel.f_102811_);

				renderSelectedArm(arm, event, bufferSource, packedLight, texture, model.LeftArm, model.RightArm);
			}
		}
	}

	/**
	 * Draws only the side the event names; any value other than LEFT draws the right arm, with the
	 * same texture, light and overlay either way.
	 */
	private static void renderSelectedArm(HumanoidArm arm, RenderArmEvent event, MultiBufferSource bufferSource, int packedLight, ResourceLocation texture, ModelPart leftArm, ModelPart rightArm) {
		if (arm == HumanoidArm.LEFT)
			leftArm.m_104301_(event.getPoseStack(),
			   bufferSource.m_6299_(RenderType.m_110470_(texture)), packedLight,
			   OverlayTexture.f_118083_);
		else
			rightArm.m_104301_(event.getPoseStack(),
			   bufferSource.m_6299_(RenderType.m_110470_(texture)), packedLight,
			   OverlayTexture.f_118083_);
	}

}
