// Stand-in for Minecraft's ResourceManager (only passed around by the mod).
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
