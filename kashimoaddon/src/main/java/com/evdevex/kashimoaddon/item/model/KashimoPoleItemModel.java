/*
 * Points GeckoLib at the animation, geometry and texture files for KashimoPoleItem in the kashimo
 * namespace; the argument is never read, so every pole renders identically.
 */
package com.evdevex.kashimoaddon.item.model;

import com.evdevex.kashimoaddon.item.KashimoPoleItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class KashimoPoleItemModel extends GeoModel<KashimoPoleItem> {

    @Override
    public ResourceLocation getAnimationResource(KashimoPoleItem animatable) {
        return new ResourceLocation("kashimo", "animations/kashimo_pole_item.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(KashimoPoleItem animatable) {
        return new ResourceLocation("kashimo", "geo/kashimo_pole_item.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(KashimoPoleItem animatable) {
        // The texture name carries a _v2 suffix the other two paths lack, so the file on disk must
        // match it exactly.
        return new ResourceLocation("kashimo", "textures/item/kashimo_pole_item_v2.png");
    }
}
