// Stand-in for Minecraft's client-side player: knows its skin model, "default" or "slim".
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    /**
     * Fixed unless set; Minecraft takes it from the player's info or UUID.
     */
    public String modelName = "default";

    protected AbstractClientPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    public String m_108564_() {
        return modelName;
    }
}
