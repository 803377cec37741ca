// Stand-in for the Kleiders renderer library's KleidersSkinRenderer: a player renderer with a fixed skin texture.
package com.kleiders.kleidersplayerrenderer;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;

public class KleidersSkinRenderer extends PlayerRenderer implements KleidersIgnoreCancel {
    private final ResourceLocation texture;

    public KleidersSkinRenderer(EntityRendererProvider.Context context, boolean slim, ResourceLocation texture) {
        super(context, slim);
        this.texture = texture;
    }

    public void clearLayers() {
        layers.clear();
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        return texture;
    }
}
