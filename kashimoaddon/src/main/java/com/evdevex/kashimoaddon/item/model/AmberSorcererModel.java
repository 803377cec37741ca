/*
 * Tells GeckoLib which animation, geometry and texture files render AmberSorcererItem, all under
 * the kashimo namespace; each getter ignores its argument, so every instance draws the same
 * assets.
 */
package com.evdevex.kashimoaddon.item.model;

import com.evdevex.kashimoaddon.item.AmberSorcererItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AmberSorcererModel extends GeoModel<AmberSorcererItem> {

    @Override
    public ResourceLocation getAnimationResource(AmberSorcererItem object) {
        // All three paths share the kashimo_outfit stem, so renaming the asset set means changing
        // each of them together.
        return new ResourceLocation("kashimo", "animations/kashimo_outfit.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(AmberSorcererItem object) {
        return new ResourceLocation("kashimo", "geo/kashimo_outfit.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(AmberSorcererItem object) {
        return new ResourceLocation("kashimo", "textures/item/kashimo_outfit.png");
    }
}
