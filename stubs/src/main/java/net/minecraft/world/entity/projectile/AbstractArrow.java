// Stand-in for Minecraft's AbstractArrow: flies by its motion under gravity and sticks in the first solid block.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Entity {
    /** inGround */
    public boolean f_36703_;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected abstract ItemStack m_7941_();

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36703_)
            return;
        // Unlike Minecraft, this stub has no air drag and no entity hits: it only tests the block
        // at the next position.
        Vec3 next = m_20182_().m_82549_(m_20184_());
        if (!m_9236_().m_8055_(BlockPos.m_274446_(next)).m_60812_(m_9236_(), BlockPos.m_274446_(next)).m_83281_()) {
            f_36703_ = true;
            m_20256_(Vec3.f_82478_);
            return;
        }
        m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
        if (!m_20068_())
            m_20256_(m_20184_().m_82520_(0, -0.05, 0));
    }
}
