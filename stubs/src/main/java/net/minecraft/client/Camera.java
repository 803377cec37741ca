// Stand-in for Minecraft's Camera: a position and rotation set up from the viewing entity.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft, which moves a detached camera back and turns it round for the front view, this
 * setup always sits at the eyes and ignores detached and thirdPersonReverse.
 */
public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private float yRot, xRot;
    private Entity entity;
    private boolean detached;

    /** setup: at the entity's eyes, looking its way. */
    public void m_90575_(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
        this.entity = entity;
        this.detached = detached;
        m_90572_(entity.m_146908_(), entity.m_146909_());
        Vec3 eyes = entity.m_20299_(partialTick);
        m_90584_(eyes.f_82479_, eyes.f_82480_, eyes.f_82481_);
    }

    /** setPosition */
    protected void m_90584_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /** setRotation */
    protected void m_90572_(float yaw, float pitch) {
        yRot = yaw;
        xRot = pitch;
    }

    /** getPosition */
    public Vec3 m_90583_() {
        return position;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public Entity getEntity() {
        return entity;
    }

    public boolean isDetached() {
        return detached;
    }
}
