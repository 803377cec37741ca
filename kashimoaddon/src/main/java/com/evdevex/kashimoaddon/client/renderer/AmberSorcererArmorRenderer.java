/*
 * Draws the amber sorcerer armor through GeckoLib's armor renderer, backed by AmberSorcererModel.
 * The constructor fills all eight armor slots with bones keyed by names such as "armorHead", and
 * the render type is rebuilt from the item's texture on each call.
 */
package com.evdevex.kashimoaddon.client.renderer;

import com.evdevex.kashimoaddon.item.AmberSorcererItem;
import com.evdevex.kashimoaddon.item.model.AmberSorcererModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class AmberSorcererArmorRenderer extends GeoArmorRenderer<AmberSorcererItem> {

    public AmberSorcererArmorRenderer() {
        super(new AmberSorcererModel());
        // Each slot gets a new parentless bone that differs from the others only by its name
        // string.
        this.head = new GeoBone(null, "armorHead", false, 0, false, false);
        this.body = new GeoBone(null, "armorBody", false, 0, false, false);
        this.rightArm = new GeoBone(null, "armorRightArm", false, 0, false, false);
        this.leftArm = new GeoBone(null, "armorLeftArm", false, 0, false, false);
        this.rightLeg = new GeoBone(null, "armorRightLeg", false, 0, false, false);
        this.leftLeg = new GeoBone(null, "armorLeftLeg", false, 0, false, false);
        this.rightBoot = new GeoBone(null, "armorRightBoot", false, 0, false, false);
        this.leftBoot = new GeoBone(null, "armorLeftBoot", false, 0, false, false);
    }

    @Override
    public RenderType getRenderType(AmberSorcererItem animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        // The texture argument is ignored; the texture comes from getTextureLocation for the item
        // being drawn.
        return RenderType.m_110473_(getTextureLocation(animatable));
    }
}
