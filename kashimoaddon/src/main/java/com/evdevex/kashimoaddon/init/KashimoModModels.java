/*
 * Client-only listener on the mod bus that pairs seven model layer locations with their models'
 * createBodyLayer methods when Forge collects entity layer definitions. On a dedicated server the
 * class is not subscribed, so nothing here runs there.
 */
package com.evdevex.kashimoaddon.init;

import com.evdevex.kashimoaddon.client.model.ModelKashimo;
import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor;
import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor2_Hands;
import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor2_Head;
import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor3_Hands;
import com.evdevex.kashimoaddon.client.model.ModelKashimoArmor3_Head;
import com.evdevex.kashimoaddon.client.model.Modelkashimo3;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Each model's layer must be registered here before a renderer or procedure can bake its LAYER_LOCATION.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KashimoModModels {
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Method references are passed, not meshes, so each mesh definition is built only when
        // Forge calls the supplier. A location paired with the wrong model's method would bake
        // that other model's parts, and that model's constructor lookups would then fail.
        event.registerLayerDefinition(ModelKashimo.LAYER_LOCATION, ModelKashimo::createBodyLayer);
        event.registerLayerDefinition(ModelKashimoArmor.LAYER_LOCATION, ModelKashimoArmor::createBodyLayer);
        event.registerLayerDefinition(ModelKashimoArmor2_Hands.LAYER_LOCATION, ModelKashimoArmor2_Hands::createBodyLayer);
        event.registerLayerDefinition(ModelKashimoArmor2_Head.LAYER_LOCATION, ModelKashimoArmor2_Head::createBodyLayer);
        event.registerLayerDefinition(ModelKashimoArmor3_Hands.LAYER_LOCATION, ModelKashimoArmor3_Hands::createBodyLayer);
        event.registerLayerDefinition(ModelKashimoArmor3_Head.LAYER_LOCATION, ModelKashimoArmor3_Head::createBodyLayer);
        event.registerLayerDefinition(Modelkashimo3.LAYER_LOCATION, Modelkashimo3::createBodyLayer);
    }
}
