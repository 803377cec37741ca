/*
 * Keeps the client camera lock as static state, shared by activate, deactivate and the getters.
 * activate reads the effect amplifier. Level 2 forces the front third-person view with no lock.
 * Other levels compute a fixed camera point and angles once, then force the rear third-person
 * view. deactivate puts back the camera type saved on the first activation and zeroes the lock, so
 * the next activation starts fresh.
 */
package com.evdevex.kashimoaddon.client.camera;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class CameraHijackClientState {
    private static boolean active = false;
    private static boolean frontOnlyMode = false;
    /**
     * Ensures previousCameraType is captured only on the first activate after a deactivate; later
     * calls would otherwise save the view already forced here.
     */
    private static boolean previousCameraTypeSaved = false;
    private static CameraType previousCameraType = CameraType.FIRST_PERSON;
    
    private static double lockedX, lockedY, lockedZ;
    private static float lockedYaw, lockedPitch;
    
    private static final ResourceLocation CAMERA_HIJACK_EFFECT_ID = new ResourceLocation("kashimo:camera_hijack");
    
    /**
     * These tuning fields are public and non-final. They are read only when a lock is computed, so
     * a change takes effect at the next lock.
     */
    public static double LOCK_DISTANCE = 7.0;
    public static double LOCK_Y_OFFSET = 7.0;
    public static float FORCED_PITCH = 25.0f;
    public static float CAMERA_POSITION_YAW_OFFSET = 0.0f;
    public static float CAMERA_LOOK_YAW_OFFSET = 0.0f;
    
    public static double LOCK_DISTANCE_AMP1 = 7.0;
    public static double LOCK_Y_OFFSET_AMP1 = 7.0;
    public static float FORCED_PITCH_AMP1 = 30.0f;
    public static float CAMERA_POSITION_YAW_OFFSET_AMP1 = 0.0f;
    public static float CAMERA_LOOK_YAW_OFFSET_AMP1 = 0.0f;
    
    public static boolean isActive() {
        // Front-only mode counts as inactive even though active is set.
        return active && !frontOnlyMode;
    }
    
    public static double getLockedX() { return lockedX; }
    public static double getLockedY() { return lockedY; }
    public static double getLockedZ() { return lockedZ; }
    public static float getLockedYaw() { return lockedYaw; }
    public static float getLockedPitch() { return lockedPitch; }
    
    public static void activate(Minecraft mc, LocalPlayer player) {
        if (mc == null || player == null) return;
        
        // The amplifier stays 0 when the effect is unregistered or the player lacks it, which
        // selects the base tuning values.
        int amp = 0;
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(CAMERA_HIJACK_EFFECT_ID);
        if (effect != null) {
            MobEffectInstance instance = player.m_21124_(effect);
            if (instance != null) {
                amp = instance.m_19564_();
            }
        }
        
        if (!previousCameraTypeSaved) {
            previousCameraType = mc.f_91066_.m_92176_();
            previousCameraTypeSaved = true;
        }
        
        if (amp == 2) {
            active = true;
            frontOnlyMode = true;
            if (mc.f_91066_.m_92176_() != CameraType.THIRD_PERSON_FRONT) {
                mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT);
            }
            return;
        } else if (!active || frontOnlyMode) {
            frontOnlyMode = false;
            
            float baseYaw = player.m_146908_();
            
            // Only amplifier 1 selects the AMP1 set; 0 and any value above 2 use the base set.
            double lockDistance = (amp == 1) ? LOCK_DISTANCE_AMP1 : LOCK_DISTANCE;
            double lockYOffset = (amp == 1) ? LOCK_Y_OFFSET_AMP1 : LOCK_Y_OFFSET;
            float forcedPitch = (amp == 1) ? FORCED_PITCH_AMP1 : FORCED_PITCH;
            float positionYawOffset = (amp == 1) ? CAMERA_POSITION_YAW_OFFSET_AMP1 : CAMERA_POSITION_YAW_OFFSET;
            float lookYawOffset = (amp == 1) ? CAMERA_LOOK_YAW_OFFSET_AMP1 : CAMERA_LOOK_YAW_OFFSET;
            
            float positionYaw = baseYaw + positionYawOffset;
            lockedYaw = baseYaw + lookYawOffset;
            lockedPitch = forcedPitch;
            
            Vec3 eyePos = player.m_146892_();
            double positionYawRad = Math.toRadians(positionYaw);
            
            // Offsets the camera along the yaw direction. At yaw 0 and distance 7, sin is 0 and
            // cos is 1, so x is unchanged and z drops by 7. At yaw 90, x grows by 7 and z barely
            // moves.
            lockedX = eyePos.f_82479_ + Math.sin(positionYawRad) * lockDistance;
            lockedY = eyePos.f_82480_ + lockYOffset;
            lockedZ = eyePos.f_82481_ - Math.cos(positionYawRad) * lockDistance;
            
            active = true;
        }
        
        // Runs on every call except amplifier 2, so the rear view is forced again each tick if the
        // player switches away.
        if (mc.f_91066_.m_92176_() != CameraType.THIRD_PERSON_BACK) {
            mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        }
    }
    
    public static void deactivate(Minecraft mc) {
        active = false;
        frontOnlyMode = false;
        
        // Restores only when something was saved, so repeated calls while inactive leave the
        // player's chosen camera alone.
        if (mc != null && previousCameraTypeSaved) {
            mc.f_91066_.m_92157_(previousCameraType);
        }
        previousCameraTypeSaved = false;
        
        lockedX = 0;
        lockedY = 0;
        lockedZ = 0;
        lockedYaw = 0;
        lockedPitch = 0;
    }
}
