/*
 * Draws a two-option picker over the HUD before the in-game GUI renders, shown only while the
 * local player's RoslonKashimoDomainType is 1 or 2. Two 36-pixel icons sit just below the screen
 * centre, each inside a 40-pixel frame. The selected frame goes on the left slot for value 1 and
 * on the right slot for value 2.
 */
package com.evdevex.kashimoaddon.client.screens;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.evdevex.kashimoaddon.network.KashimoModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber({Dist.CLIENT})
public class DomainPickOverlayOverlay {
	@SubscribeEvent(priority = EventPriority.NORMAL)
	public static void eventHandler(RenderGuiEvent.Pre event) {
		int w = event.getWindow().m_85445_();
		int h = event.getWindow().m_85446_();
		LocalPlayer entity = Minecraft.m_91087_().f_91074_;
		if (entity == null)
			return;
		// A one-element array lets the capability lambda write the value out. It stays 0 when the
		// capability is absent, so nothing is drawn.
		double[] domainType = {0};
		entity.getCapability(KashimoModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {domainType[0] = capability.RoslonKashimoDomainType;});

		if (domainType[0] != 1.0 && domainType[0] != 2.0) {
			return;
		}
		// Depth testing and depth writes are turned off and alpha blending on so the icons draw
		// over everything. The calls at the end put these settings back for later drawing.
		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);
		RenderSystem.enableBlend();
		RenderSystem.setShader(GameRenderer::m_172817_);
		RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE,
				GlStateManager.DestFactor.ZERO);
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

		// Example on a 400×300 window: the left icon starts at (155,164) and its frame at
		// (153,162), 2 pixels up and left, so the 40-pixel frame surrounds the 36-pixel icon. Both
		// icons are drawn whatever the selection.
		event.getGuiGraphics().m_280163_(new ResourceLocation("kashimo:textures/screens/complete.png"), w / 2 - 45, h / 2 + 14, 0, 0, 36 ,36, 36, 36);
		event.getGuiGraphics().m_280163_(new ResourceLocation("kashimo:textures/screens/incomplete.png"), w / 2 + 9, h / 2 + 14, 0, 0, 36 ,36, 36, 36);
		if (domainType[0] == 1.0) {
			event.getGuiGraphics().m_280163_(new ResourceLocation("kashimo:textures/screens/domainvarientholderselected.png"), w / 2 - 47, h / 2 + 12, 0, 0, 40 ,40, 40, 40);
			event.getGuiGraphics().m_280163_(new ResourceLocation("kashimo:textures/screens/domainvarientholder.png"), w / 2 + 7, h / 2 + 12, 0, 0, 40 ,40, 40, 40);
        }
		else if (domainType[0] == 2.0) {
			event.getGuiGraphics().m_280163_(new ResourceLocation("kashimo:textures/screens/domainvarientholder.png"), w / 2 - 47, h / 2 + 12, 0, 0, 40 ,40, 40, 40);
			event.getGuiGraphics().m_280163_(new ResourceLocation("kashimo:textures/screens/domainvarientholderselected.png"), w / 2 + 7, h / 2 + 12, 0, 0, 40 ,40, 40, 40);
		}
		RenderSystem.depthMask(true);
		RenderSystem.defaultBlendFunc();
		RenderSystem.enableDepthTest();
		RenderSystem.disableBlend();
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

}
