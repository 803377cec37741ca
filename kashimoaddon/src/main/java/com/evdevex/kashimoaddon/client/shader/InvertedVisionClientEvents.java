/*
 * Applies the invert post-processing shader on the client while the local player has the
 * kashimo:inverted_vision effect, and removes it when the effect ends or when no player or level
 * exists. At the end of each client tick, onClientTick checks for the effect and calls
 * enableShader or disableShader. The static flag shared by those two helpers records whether this
 * class applied the shader, so disableShader does nothing until enableShader has run.
 */
package com.evdevex.kashimoaddon.client.shader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class InvertedVisionClientEvents {

    private static final String EFFECT_ID = "kashimo:inverted_vision";
    private static final ResourceLocation INVERT_SHADER = new ResourceLocation("minecraft", "shaders/post/invert.json");

    /**
     * Set by enableShader and cleared by disableShader; it is the only state carried between
     * ticks.
     */
    private static boolean shaderActiveByThisEffect = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases, so filtering to END makes the check run
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc == null) return;

        LocalPlayer player = mc.f_91074_;
        ClientLevel level = mc.f_91073_;

        if (player == null || level == null) {
            disableShader(mc);
            return;
        }

        // The effect is looked up by id on every tick; if the id is not registered, effect is
        // null, hasEffect is false, and the shader is switched off.
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(EFFECT_ID));
        boolean hasEffect = effect != null && player.m_21023_(effect);

        if (hasEffect) {
            enableShader(mc);
        } else {
            disableShader(mc);
        }
    }

    private static void enableShader(Minecraft mc) {
        // The flag stops the shader being reloaded every tick while the effect lasts; it is loaded
        // again when the game dropped it, as on a respawn or a change of dimension.
        if (mc == null || shaderActiveByThisEffect && mc.f_91063_.m_109149_() != null) return;

        mc.f_91063_.m_109128_(INVERT_SHADER);
        shaderActiveByThisEffect = true;
    }

    private static void disableShader(Minecraft mc) {
        // When the flag is false nothing is cleared, so this class never calls m_109086_ unless
        // enableShader set the flag earlier.
        if (mc == null || !shaderActiveByThisEffect) return;

        mc.f_91063_.m_109086_();
        shaderActiveByThisEffect = false;
    }
}
