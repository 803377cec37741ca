// Stand-in for Minecraft's BlockEntityRenderDispatcher: the registered renderer providers, a renderer per block-entity type.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    private static final int FULL_BRIGHT = 0xF000F0;
    private final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> providers = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();
    private final BlockEntityRendererProvider.Context context;

    public BlockEntityRenderDispatcher(EntityModelSet models) {
        context = new BlockEntityRendererProvider.Context(models);
    }

    public <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        providers.put(type, provider);
        renderers.remove(type);
    }

    public boolean hasProvider(BlockEntityType<?> type) {
        return providers.containsKey(type);
    }

    /** The type's renderer, made from its provider on first use; null when none is registered. */
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityRenderer<T> getRenderer(BlockEntityType<? extends T> type) {
        BlockEntityRendererProvider<?> provider = providers.get(type);
        if (provider == null)
            return null;
        return (BlockEntityRenderer<T>) renderers.computeIfAbsent(type, t -> provider.m_173570_(context));
    }

    /** Draws the block entity with its type's renderer at full light; false when it has none. */
    public <T extends BlockEntity> boolean render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffers) {
        @SuppressWarnings("unchecked")
        BlockEntityRenderer<T> renderer = getRenderer((BlockEntityType<? extends T>) blockEntity.m_58903_());
        if (renderer == null)
            return false;
        // Always full bright here; Minecraft reads the light at the block entity's position and
        // also skips ones out of view range.
        renderer.m_6922_(blockEntity, partialTick, poseStack, buffers, FULL_BRIGHT, OverlayTexture.f_118083_);
        return true;
    }
}
