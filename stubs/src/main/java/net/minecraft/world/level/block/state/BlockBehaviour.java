// Stand-in for Minecraft's block properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;

public class BlockBehaviour {
    public static class Properties {
        float destroyTime;
        float explosionResistance;
        SoundType soundType = SoundType.f_56742_;
        boolean hasCollision = true;
        boolean liquid;
        boolean air;

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        /** strength(destroyTime, explosionResistance) */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0, explosionResistance);
            return this;
        }

        /** strength */
        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        /** noCollission */
        public Properties m_60910_() {
            hasCollision = false;
            return this;
        }

        /** liquid */
        public Properties m_278788_() {
            liquid = true;
            return m_60910_();
        }

        /** air */
        public Properties m_222994_() {
            air = true;
            return m_60910_();
        }

        public float destroyTime() {
            return destroyTime;
        }

        public float explosionResistance() {
            return explosionResistance;
        }

        public boolean hasCollision() {
            return hasCollision;
        }

        public boolean isLiquid() {
            return liquid;
        }

        public boolean isAir() {
            return air;
        }

        /** noOcclusion */
        public Properties m_60955_() {
            // No effect here; Minecraft's noOcclusion marks the block as not occluding its
            // neighbours.
            return this;
        }
    }
}
