/*
 * Draws armor over players on each living-entity render event whose renderer is a plain
 * PlayerRenderer. It first draws the player through a skin renderer with an empty texture. It then
 * draws one or two armor models whose part poses are copied from that renderer's model. The armor
 * depends on the player's RoslonKashimoMaxOutputStacks capability value: 3.0 and 2.0 each draw a
 * Hands and a Head model with their own texture, 1.0 draws one ModelKashimoArmor, and any other
 * value draws only the empty-skin pass. Both public entries lead into the private execute, whose
 * first-built skin renderer is shared by every armor branch after it.
 */
package com.evdevex.kashimoaddon.procedures;

import com.kleiders.kleidersplayerrenderer.KleidersIgnoreCancel;
import com.kleiders.kleidersplayerrenderer.KleidersPlayerAnimatedRenderer;
import com.kleiders.kleidersplayerrenderer.KleidersSkinRenderer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor;
import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor2_Hands;
import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor2_Head;
import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor3_Hands;
import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor3_Head;
import com.evdevex.kashimoaddon.network.KashimoModVariables;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribed on the client side only, so the static handler below receives render events without
 * being registered by hand.
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class KleiderProcedure {
	@SubscribeEvent
	@OnlyIn(Dist.CLIENT)
	public static void onEventTriggered(RenderLivingEvent event) {
		// The event's own entity is passed as the second argument, so the capability lookups below
		// and the drawing, which reads the entity from the event again, refer to the same entity
		// on this path.
		execute(event, event.getEntity());
	}

	/**
	 * This entry passes no event, and the body below reads everything from the event, so it draws
	 * nothing.
	 */
	public static void execute(Entity entity) {
		execute(null, entity);
	}

	private static void execute(@Nullable Event event, Entity entity) {
		if (event == null || entity == null)
			return;
		// The cast is unchecked; it holds because the only caller with a non-null event is the
		// handler above, which always passes a RenderLivingEvent.
		final RenderLivingEvent renderEvent = (RenderLivingEvent) event;
		final Minecraft mc = Minecraft.m_91087_();
		final EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
		// A fresh context is built from the client on every call, so every renderer and model
		// below is a new object per event; its m_174023_ supplies the layer each armor model is
		// built from.
		final EntityRendererProvider.Context context = new EntityRendererProvider.Context(dispatcher,
				mc.m_91291_(), mc.m_91289_(), dispatcher.m_234586_(), mc.m_91098_(), mc.m_167973_(), mc.f_91062_);
		Entity renderedEntity = renderEvent.getEntity();
		KleidersSkinRenderer renderer = null;
		PoseStack poseStack = renderEvent.getPoseStack();
		// Render the player with an empty skin so the armor models can copy its pose
		if (renderEvent.getRenderer() instanceof PlayerRenderer && !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
			final ResourceLocation newTexture = new ResourceLocation("kleiders_custom_renderer:textures/entities/empty.png");
			// The flag is true only when the entity is an AbstractClientPlayer whose m_108564_
			// value equals "slim"; any other entity gets false.
			renderer = new KleidersSkinRenderer(context,
					renderedEntity instanceof AbstractClientPlayer player ? player.m_108564_().equals("slim") : false, newTexture);
			// With its layers cleared, this pass draws only the empty-textured body and nothing
			// stacked on it.
			renderer.clearLayers();
			// This render must come before the armor branches, because they copy the parts of
			// m_7200_() as this call leaves them; the cast relies on a PlayerRenderer event
			// carrying a client player.
			renderer.m_7392_((AbstractClientPlayer) renderEvent.getEntity(), renderEvent.getEntity().m_146908_(), renderEvent.getPartialTick(),
					renderEvent.getPoseStack(), renderEvent.getMultiBufferSource(), renderEvent.getPackedLight());
		}
		// Each branch reads the capability again; an entity without it gets a new default
		// PlayerVariables from orElse, and that object's field decides. The match is exact double
		// equality, so a value such as 2.5 or 4.0 matches no branch and leaves only the empty-skin
		// pass drawn.
		if (3.0 == entity.getCapability(KashimoModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new KashimoModVariables.PlayerVariables()).RoslonKashimoMaxOutputStacks) {
			if (renderEvent.getRenderer() instanceof PlayerRenderer && !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
				ResourceLocation texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
				// The kleiders default texture is kept only when m_135820_ returns null for this
				// path; otherwise the level-3 armor texture replaces it.
				if (ResourceLocation.m_135820_("kashimo:textures/entities/kashimoarmor3.png") != null)
					texture = new ResourceLocation("kashimo:textures/entities/kashimoarmor3.png");
				// The Hands model is drawn here and the Head model in the next block, both with
				// the same texture and the same copied poses.
				ModelKashimoArmor3_Hands newModel = new ModelKashimoArmor3_Hands(context.m_174023_(ModelKashimoArmor3_Hands.LAYER_LOCATION));
				// Each armor part copies its pose from the matching part of the skin renderer
				// built above. That renderer exists only when the check at the top passed, and
				// every branch repeats the same check, so these reads never see it unset.
				newModel.LeftLeg.m_104315_(renderer.m_7200_().f_102814_);
				newModel.RightLeg.m_104315_(renderer.m_7200_().f_102813_);
				newModel.LeftArm.m_104315_(renderer.m_7200_().f_102812_);
				newModel.RightArm.m_104315_(renderer.m_7200_().f_102811_);
				newModel.Body.m_104315_(renderer.m_7200_().f_102810_);
				newModel.Head.m_104315_(renderer.m_7200_().f_102808_);
				poseStack.m_85836_();
				// Each axis argument is 15/16 = 0.9375. The m_85836_ call before it and the
				// m_85849_ call after the draw must stay paired, because poseStack is the event's
				// own stack and is also what the render call receives.
				poseStack.m_85841_((float) (15.0 / 16.0), (float) (15.0 / 16.0), (float) (15.0 / 16.0));
				new KleidersPlayerAnimatedRenderer(context, texture, newModel).render((AbstractClientPlayer) renderEvent.getEntity(), renderEvent.getEntity().m_146908_(),
						renderEvent.getPartialTick(), renderEvent.getPoseStack(), renderEvent.getMultiBufferSource(), renderEvent.getPackedLight());
				poseStack.m_85849_();
			}
			// This block repeats the renderer guard instead of sharing the one above, which is
			// what lets the shared skin renderer be read here as well.
			if (renderEvent.getRenderer() instanceof PlayerRenderer && !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
				ResourceLocation texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
				if (ResourceLocation.m_135820_("kashimo:textures/entities/kashimoarmor3.png") != null)
					texture = new ResourceLocation("kashimo:textures/entities/kashimoarmor3.png");
				ModelKashimoArmor3_Head newModel = new ModelKashimoArmor3_Head(context.m_174023_(ModelKashimoArmor3_Head.LAYER_LOCATION));
				newModel.LeftLeg.m_104315_(renderer.m_7200_().f_102814_);
				newModel.RightLeg.m_104315_(renderer.m_7200_().f_102813_);
				newModel.LeftArm.m_104315_(renderer.m_7200_().f_102812_);
				newModel.RightArm.m_104315_(renderer.m_7200_().f_102811_);
				newModel.Body.m_104315_(renderer.m_7200_().f_102810_);
				newModel.Head.m_104315_(renderer.m_7200_().f_102808_);
				poseStack.m_85836_();
				poseStack.m_85841_((float) (15.0 / 16.0), (float) (15.0 / 16.0), (float) (15.0 / 16.0));
				new KleidersPlayerAnimatedRenderer(context, texture, newModel).render((AbstractClientPlayer) renderEvent.getEntity(), renderEvent.getEntity().m_146908_(),
						renderEvent.getPartialTick(), renderEvent.getPoseStack(), renderEvent.getMultiBufferSource(), renderEvent.getPackedLight());
				poseStack.m_85849_();
			}
		} else if (2.0 == entity.getCapability(KashimoModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new KashimoModVariables.PlayerVariables()).RoslonKashimoMaxOutputStacks) {
			// Level 2 follows level 3 step for step, swapping in the Armor2 Hands and Head models
			// and the kashimoarmor2 texture.
			if (renderEvent.getRenderer() instanceof PlayerRenderer && !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
				ResourceLocation texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
				if (ResourceLocation.m_135820_("kashimo:textures/entities/kashimoarmor2.png") != null)
					texture = new ResourceLocation("kashimo:textures/entities/kashimoarmor2.png");
				ModelKashimoArmor2_Hands newModel = new ModelKashimoArmor2_Hands(context.m_174023_(ModelKashimoArmor2_Hands.LAYER_LOCATION));
				newModel.LeftLeg.m_104315_(renderer.m_7200_().f_102814_);
				newModel.RightLeg.m_104315_(renderer.m_7200_().f_102813_);
				newModel.LeftArm.m_104315_(renderer.m_7200_().f_102812_);
				newModel.RightArm.m_104315_(renderer.m_7200_().f_102811_);
				newModel.Body.m_104315_(renderer.m_7200_().f_102810_);
				newModel.Head.m_104315_(renderer.m_7200_().f_102808_);
				poseStack.m_85836_();
				poseStack.m_85841_((float) (15.0 / 16.0), (float) (15.0 / 16.0), (float) (15.0 / 16.0));
				new KleidersPlayerAnimatedRenderer(context, texture, newModel).render((AbstractClientPlayer) renderEvent.getEntity(),
						renderEvent.getEntity().m_146908_(), renderEvent.getPartialTick(), renderEvent.getPoseStack(), renderEvent.getMultiBufferSource(),
						renderEvent.getPackedLight());
				poseStack.m_85849_();
			}
			if (renderEvent.getRenderer() instanceof PlayerRenderer && !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
				ResourceLocation texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
				if (ResourceLocation.m_135820_("kashimo:textures/entities/kashimoarmor2.png") != null)
					texture = new ResourceLocation("kashimo:textures/entities/kashimoarmor2.png");
				ModelKashimoArmor2_Head newModel = new ModelKashimoArmor2_Head(context.m_174023_(ModelKashimoArmor2_Head.LAYER_LOCATION));
				newModel.LeftLeg.m_104315_(renderer.m_7200_().f_102814_);
				newModel.RightLeg.m_104315_(renderer.m_7200_().f_102813_);
				newModel.LeftArm.m_104315_(renderer.m_7200_().f_102812_);
				newModel.RightArm.m_104315_(renderer.m_7200_().f_102811_);
				newModel.Body.m_104315_(renderer.m_7200_().f_102810_);
				newModel.Head.m_104315_(renderer.m_7200_().f_102808_);
				poseStack.m_85836_();
				poseStack.m_85841_((float) (15.0 / 16.0), (float) (15.0 / 16.0), (float) (15.0 / 16.0));
				new KleidersPlayerAnimatedRenderer(context, texture, newModel).render((AbstractClientPlayer) renderEvent.getEntity(),
						renderEvent.getEntity().m_146908_(), renderEvent.getPartialTick(), renderEvent.getPoseStack(), renderEvent.getMultiBufferSource(),
						renderEvent.getPackedLight());
				poseStack.m_85849_();
			}
		} else if (1.0 == entity.getCapability(KashimoModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new KashimoModVariables.PlayerVariables()).RoslonKashimoMaxOutputStacks
				&& renderEvent.getRenderer() instanceof PlayerRenderer && !(renderEvent.getRenderer() instanceof KleidersIgnoreCancel)) {
			// Level 1 folds the renderer guard into the branch condition and draws a single model;
			// when the value is 1.0 but the guard fails, no armor is drawn at all.
			ResourceLocation texture = new ResourceLocation("kleiders_custom_renderer:textures/entities/default.png");
			// Level 1 reads armortexture3.png rather than a kashimoarmorN name, so renaming
			// textures needs this path changed on its own.
			if (ResourceLocation.m_135820_("kashimo:textures/entities/armortexture3.png") != null)
				texture = new ResourceLocation("kashimo:textures/entities/armortexture3.png");
			ModelKashimoArmor newModel = new ModelKashimoArmor<>(context.m_174023_(ModelKashimoArmor.LAYER_LOCATION));
			newModel.LeftLeg.m_104315_(renderer.m_7200_().f_102814_);
			newModel.RightLeg.m_104315_(renderer.m_7200_().f_102813_);
			newModel.LeftArm.m_104315_(renderer.m_7200_().f_102812_);
			newModel.RightArm.m_104315_(renderer.m_7200_().f_102811_);
			newModel.Body.m_104315_(renderer.m_7200_().f_102810_);
			newModel.Head.m_104315_(renderer.m_7200_().f_102808_);
			poseStack.m_85836_();
			// The same 15/16 factor as the other branches keeps the level-1 armor at the same size
			// relative to the body.
			poseStack.m_85841_((float) (15.0 / 16.0), (float) (15.0 / 16.0), (float) (15.0 / 16.0));
			new KleidersPlayerAnimatedRenderer(context, texture, newModel).render((AbstractClientPlayer) renderEvent.getEntity(),
					renderEvent.getEntity().m_146908_(), renderEvent.getPartialTick(), renderEvent.getPoseStack(), renderEvent.getMultiBufferSource(),
					renderEvent.getPackedLight());
			poseStack.m_85849_();
		}
	}
}
