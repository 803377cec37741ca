/*
 * Overrides the client camera with a locked position and rotation while CameraHijackClientState
 * reports it active. The hook runs at the end of Camera.setup, after the game has placed the
 * camera relative to the view entity, so the stored values replace that result each frame; when
 * inactive, setup is left as it was.
 */
package com.evdevex.kashimoaddon.mixins.client;

import com.evdevex.kashimoaddon.client.camera.CameraHijackClientState;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraHijackCameraMixin {

    /**
     * Shadowed Camera methods taking a position and a yaw/pitch pair, called below to apply the
     * locked view.
     */
    @Shadow
    protected abstract void m_90584_(double x, double y, double z);

    @Shadow
    protected abstract void m_90572_(float yaw, float pitch);

    @Inject(method = "setup", at = @At("TAIL"))
    private void kashimo$applyHijackedCamera(
            BlockGetter level,
            Entity renderViewEntity,
            boolean detached,
            boolean thirdPersonReverse,
            float partialTick,
            CallbackInfo ci) {
        if (!CameraHijackClientState.isActive()) {
            return;
        }

        this.m_90584_(
                CameraHijackClientState.getLockedX(),
                CameraHijackClientState.getLockedY(),
                CameraHijackClientState.getLockedZ());
        this.m_90572_(CameraHijackClientState.getLockedYaw(), CameraHijackClientState.getLockedPitch());
    }
}
