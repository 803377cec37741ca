// Stand-in for a player's inventory: 36 slots, the selected hotbar slot, and the off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    /** items */
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    /** offhand */
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    /** selected */
    public int f_35977_;
    public int changes;

    /** add: puts the whole stack into the first empty slot and empties it; false when full. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_())
            return false;
        // There is no merging into matching stacks here, though the game fills those first.
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
        }
        return false;
    }

    /** setChanged */
    public void m_6596_() {
        changes++;
    }

    /** contains */
    public boolean m_36063_(ItemStack stack) {
        return f_35974_.stream().anyMatch(s -> !s.m_41619_() && s.m_41720_() == stack.m_41720_());
    }
}
