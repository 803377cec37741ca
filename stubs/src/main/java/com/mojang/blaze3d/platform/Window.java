// Stand-in for Minecraft's Window: just its GUI-scaled size.
package com.mojang.blaze3d.platform;

public class Window {
    private int width, height;

    /**
     * No GLFW window is opened here, unlike Minecraft's.
     */
    public Window(int guiScaledWidth, int guiScaledHeight) {
        setGuiScaledSize(guiScaledWidth, guiScaledHeight);
    }

    public void setGuiScaledSize(int guiScaledWidth, int guiScaledHeight) {
        width = guiScaledWidth;
        height = guiScaledHeight;
    }

    /** getGuiScaledWidth */
    public int m_85445_() {
        return width;
    }

    /** getGuiScaledHeight */
    public int m_85446_() {
        return height;
    }
}
