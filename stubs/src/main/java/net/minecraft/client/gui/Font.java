// Stand-in for Minecraft's Font (only passed around by the mod).
package net.minecraft.client.gui;

public class Font {
}
