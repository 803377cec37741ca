// Stand-in for Minecraft's particle types.
package net.minecraft.core.particles;

public class ParticleTypes {
    /** ELECTRIC_SPARK */
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("minecraft:electric_spark");
}
