// Stand-in for Minecraft's GameRenderer: the camera, the post effect (each load and shutdown recorded) and a GUI pass.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    private final Minecraft minecraft;
    private final Camera camera = new Camera();
    /** Every post effect loaded, in order. */
    public final List<ResourceLocation> loadedEffects = new ArrayList<>();
    /** How many times the post effect was shut down. */
    public int shutdownCount;
    private ResourceLocation currentEffect;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** loadEffect */
    public void m_109128_(ResourceLocation effect) {
        loadedEffects.add(effect);
        currentEffect = effect;
    }

    /** shutdownEffect */
    public void m_109086_() {
        shutdownCount++;
        currentEffect = null;
    }

    /** currentEffect: the post effect in use, or null. */
    public ResourceLocation m_109149_() {
        // Minecraft returns the PostChain; this gives its location.
        return currentEffect;
    }

    /** getMainCamera */
    public Camera m_109153_() {
        return camera;
    }

    /** getPositionTexShader */
    public static ShaderInstance m_172817_() {
        return POSITION_TEX;
    }

    /** One frame: the camera set up on the player for the current view, then the GUI pass; answers what the GUI drew. */
    public GuiGraphics render(float partialTick) {
        if (minecraft.f_91074_ != null) {
            CameraType view = minecraft.f_91066_.m_92176_();
            camera.m_90575_(minecraft.f_91073_, minecraft.f_91074_, view != CameraType.FIRST_PERSON, view == CameraType.THIRD_PERSON_FRONT, partialTick);
        }
        // Unlike Minecraft, no level is drawn before the GUI.
        return renderGui(partialTick);
    }

    /** The GUI pass: RenderGuiEvent.Pre on the Forge bus with the window and a fresh GuiGraphics, which is returned. */
    public GuiGraphics renderGui(float partialTick) {
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(minecraft.getWindow(), graphics, partialTick));
        return graphics;
    }
}
