// Stand-in for Minecraft's ItemRenderer: records the item stacks it is asked to draw.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
    public final List<ItemStack> rendered = new ArrayList<>();

    /**
     * Only records the stack and draws nothing.
     */
    public void render(ItemStack stack, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        rendered.add(stack);
    }
}
