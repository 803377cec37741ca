// Stand-in for Minecraft's BlockRenderDispatcher (only passed around by the mod).
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
}
