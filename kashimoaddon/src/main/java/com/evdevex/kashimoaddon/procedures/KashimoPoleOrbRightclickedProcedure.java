/*
 * Uses the orb stack unless the player's check on its item holds. It plays a charge sound, queues
 * a launch sound, builds a pole item that carries the orb's tag, and passes that item with the
 * orb's PoleUniqueId string to KashimoPoleActivateProcedure before emptying the hand that holds
 * the orb. Entities that are not players skip the check.
 */
package com.evdevex.kashimoaddon.procedures;

import com.evdevex.kashimoaddon.KashimoMod;
import com.evdevex.kashimoaddon.init.KashimoModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class KashimoPoleOrbRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		ItemStack DropItem = ItemStack.f_41583_;
		if (!(entity instanceof Player _plrCldRem1
				&& _plrCldRem1.m_36335_().m_41519_(itemstack.m_41720_()))) {
			// Where m_5776_ is false, the sound goes through m_5594_ with a null source at the
			// containing block position; otherwise m_7785_ plays it at the exact coordinates, both
			// at volume 1 and pitch 1.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("kashimo:polecharge")), SoundSource.NEUTRAL, 1,
							1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("kashimo:polecharge")),
							SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			{
				// The lambda captures world and x, y, z as values, so polelaunch plays at the
				// position of use after the 20-unit delay, even if the entity has moved.
				KashimoMod.queueServerWork(20, () -> {
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("kashimo:polelaunch")), SoundSource.NEUTRAL,
									1, 1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("kashimo:polelaunch")),
									SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				});
			}
			
			DropItem = new ItemStack(KashimoModItems.KASHIMO_POLE.get()).m_41777_();
			
			// The tag is set only when present, so an orb without one yields a pole stack with no
			// tag.
			CompoundTag _nbtTag = itemstack.m_41783_();
			if (_nbtTag != null)
				DropItem.m_41751_(_nbtTag.m_6426_());
			
			String poleUuid = itemstack.m_41784_().m_128461_("PoleUniqueId");
			
			KashimoPoleActivateProcedure.execute(world, entity, DropItem, poleUuid, 25, 20, 40);
			
			// Only one hand is cleared. Through else-if, the main-hand branch wins even when both
			// hands hold the same item, and nothing is cleared if neither does. An entity that is
			// not living compares against ItemStack.f_41583_ instead.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == itemstack.m_41720_()) {
				if (entity instanceof LivingEntity _entity) {
					ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
					_setstack.m_41764_(1);
					_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
					if (_entity instanceof Player _player)
						_player.m_150109_().m_6596_();
				}
			} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == itemstack.m_41720_()) {
				if (entity instanceof LivingEntity _entity) {
					ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
					_setstack.m_41764_(1);
					_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
					if (_entity instanceof Player _player)
						_player.m_150109_().m_6596_();
				}
			}
		}
	}
}
