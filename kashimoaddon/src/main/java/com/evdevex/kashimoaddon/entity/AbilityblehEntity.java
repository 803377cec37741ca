/*
 * Arrow-based projectile that, on every tick after the vanilla arrow update, passes its level,
 * position and itself to a flying-tick procedure.
 */
package com.evdevex.kashimoaddon.entity;

import com.evdevex.kashimoaddon.init.KashimoModEntities;
import com.evdevex.kashimoaddon.procedures.AbilityblehWhileProjectileFlyingTickProcedure;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

/**
 * The ability's projectile: it carries no item of its own, its look comes from the effect its tick procedure
 * plays.
 */
public class AbilityblehEntity extends AbstractArrow implements ItemSupplier {
	public AbilityblehEntity(PlayMessages.SpawnEntity packet, Level world) {
		// The spawn packet's data is unused; the entity is rebuilt from its registered type.
		this(KashimoModEntities.ABILITYBLEH.get(), world);
	}

	public AbilityblehEntity(EntityType<? extends AbilityblehEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public ItemStack m_7846_() {
		return ItemStack.f_41583_;
	}

	@Override
	protected ItemStack m_7941_() {
		return ItemStack.f_41583_;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Position is read after super's update, so the procedure sees where the arrow is this
		// tick.
		AbilityblehWhileProjectileFlyingTickProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
		// The check comes after the procedure, so the procedure still runs on the tick the flag
		// becomes set.
		if (this.f_36703_)
			this.m_146870_();
	}
}
