// Stand-in for Minecraft's block sound types.
package net.minecraft.world.level.block;

/**
 * Only a name here; Minecraft's sound type carries its sounds, volume and pitch.
 */
public class SoundType {
    public static final SoundType f_56742_ = new SoundType("stone");
    public static final SoundType f_279557_ = new SoundType("empty");
    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
