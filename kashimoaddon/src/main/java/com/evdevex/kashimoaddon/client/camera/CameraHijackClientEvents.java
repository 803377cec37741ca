/*
 * Checks once per client tick whether the local player has the camera-hijack effect, and turns the
 * shared camera state on or off to match. The effect is looked up by id on every tick. While the
 * effect is absent, deactivate is called again on each tick.
 */
package com.evdevex.kashimoaddon.client.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class CameraHijackClientEvents {
    private static final String EFFECT_ID = "kashimo:camera_hijack";
    
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in two phases; acting only at END runs the check once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        
        Minecraft mc = Minecraft.m_91087_();
        // Without a world or a player there is nothing to lock onto. deactivate handles a null
        // client itself, so passing mc here is allowed.
        if (mc == null || mc.f_91073_ == null || mc.f_91074_ == null) {
            CameraHijackClientState.deactivate(mc);
            return;
        }
        
        LocalPlayer player = mc.f_91074_;
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(EFFECT_ID));
        
        // An id that is not registered yields a null effect, which is treated the same as not
        // having it.
        boolean hasHijack = effect != null && player.m_21023_(effect);
        
        if (hasHijack) {
            CameraHijackClientState.activate(mc, player);
        } else {
            CameraHijackClientState.deactivate(mc);
        }
    }
}
