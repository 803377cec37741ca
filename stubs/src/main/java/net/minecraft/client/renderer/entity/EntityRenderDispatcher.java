// Stand-in for Minecraft's EntityRenderDispatcher: holds the renderer made for each entity type, and the player renderers.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Map<String, PlayerRenderer> playerRenderers = new HashMap<>();
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    private final EntityRendererProvider.Context context;

    public EntityRenderDispatcher(ItemRenderer itemRenderer, BlockRenderDispatcher blockRenderer, ResourceManager resources, EntityModelSet models,
            Font font) {
        context = new EntityRendererProvider.Context(this, itemRenderer, blockRenderer, itemInHandRenderer, resources, models, font);
    }

    /** getItemInHandRenderer */
    public ItemInHandRenderer m_234586_() {
        return itemInHandRenderer;
    }

    public EntityRendererProvider.Context context() {
        return context;
    }

    /** Makes the type's renderer from its provider now, as the game does on resource reload. */
    public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        renderers.put(type, provider.m_174009_(context));
    }

    public boolean hasRenderer(EntityType<?> type) {
        return renderers.containsKey(type);
    }

    /** getRenderer: players by skin model ("default" or "slim"), other entities by type; null for a type with none. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        if (entity instanceof AbstractClientPlayer player) {
            String model = player.m_108564_();
            // Any name but slim gets its own wide-arm renderer; Minecraft falls back to the
            // default one for unknown names.
            return (EntityRenderer<? super T>) playerRenderers.computeIfAbsent(model, m -> new PlayerRenderer(context, m.equals("slim")));
        }
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }
}
