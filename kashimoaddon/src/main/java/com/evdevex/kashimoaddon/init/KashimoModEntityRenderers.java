/*
 * Binds a renderer factory, on the client's mod event bus, to each of the five entity types from
 * KashimoModEntities and to the ROSLON_DOMAIN block entity type from
 * CursedFateKashimoBlockEntities. The registry handles are read with get() inside the event, after
 * their registries have been filled. Each constructor reference acts as a factory that is handed
 * the renderer context when renderers are built.
 */
package com.evdevex.kashimoaddon.init;

import com.evdevex.kashimoaddon.client.renderer.KashimoPoleEntityRenderer;
import com.evdevex.kashimoaddon.client.renderer.MeowRenderer;
import com.evdevex.kashimoaddon.client.renderer.RoslonFxEntity1Renderer;
import com.evdevex.kashimoaddon.client.renderer.RoslonDomainBlockRenderer;
import com.evdevex.kashimoaddon.client.renderer.RoslonFxEntity2Renderer;
import com.evdevex.kashimoaddon.registry.CursedFateKashimoBlockEntities;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KashimoModEntityRenderers {
    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(KashimoModEntities.MEOW.get(), MeowRenderer::new);
        // ABILITYBLEH uses the stock ThrownItemRenderer instead of a custom renderer class.
        event.registerEntityRenderer(KashimoModEntities.ABILITYBLEH.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(KashimoModEntities.KASHIMO_POLE_ENTITY.get(), KashimoPoleEntityRenderer::new);
        event.registerEntityRenderer(KashimoModEntities.ROSLON_FX_ENTITY_1.get(), RoslonFxEntity1Renderer::new);
        event.registerEntityRenderer(KashimoModEntities.ROSLON_FX_ENTITY_2.get(), RoslonFxEntity2Renderer::new);
        // The only block entity renderer here; it ties the ROSLON_DOMAIN block entity type to
        // RoslonDomainBlockRenderer.
        event.registerBlockEntityRenderer(CursedFateKashimoBlockEntities.ROSLON_DOMAIN.get(), RoslonDomainBlockRenderer::new);
    }
}
