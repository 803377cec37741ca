// Stand-in for Minecraft's RenderSystem: no GL, the render state is kept in fields a test can read.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
    public static boolean depthTest = true, depthMask = true, blend;
    public static ShaderInstance shader;
    public static final float[] shaderColor = {1, 1, 1, 1};
    public static GlStateManager.SourceFactor srcRgb = GlStateManager.SourceFactor.SRC_ALPHA, srcAlpha = GlStateManager.SourceFactor.ONE;
    public static GlStateManager.DestFactor dstRgb = GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, dstAlpha = GlStateManager.DestFactor.ZERO;

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void depthMask(boolean flag) {
        depthMask = flag;
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /**
     * Reads the supplier at once on whatever thread calls it; Minecraft's RenderSystem queues the
     * call when made off the render thread.
     */
    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static void blendFuncSeparate(GlStateManager.SourceFactor srcRgb, GlStateManager.DestFactor dstRgb, GlStateManager.SourceFactor srcAlpha,
            GlStateManager.DestFactor dstAlpha) {
        RenderSystem.srcRgb = srcRgb;
        RenderSystem.dstRgb = dstRgb;
        RenderSystem.srcAlpha = srcAlpha;
        RenderSystem.dstAlpha = dstAlpha;
    }

    public static void defaultBlendFunc() {
        blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE,
                GlStateManager.DestFactor.ZERO);
    }
}
