/*
 * Handles a right-click of the pole item on a block, and only acts for an entity whose cursedfate
 * Technique is "Mythical Amber Beast"; a player without it gets a message instead. The clicked
 * hand's stack is replaced by a one-count KASHIMO_POLE_ORB stack that carries the old stack's tag
 * plus a PoleUniqueId. For players, m_41524_ is called with 300 on the item.
 * KashimoPoleSpawnProcedure then receives the click position, 2000 and the same id, which links
 * the placed pole to the orb.
 */
package com.evdevex.kashimoaddon.procedures;

import cursedfate.network.CursedfateModVariables;

import com.evdevex.kashimoaddon.init.KashimoModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class KashimoPoleRightclickedOnBlockProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		ItemStack PoleEnchants = ItemStack.f_41583_;
		if ((entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CursedfateModVariables.PlayerVariables())).Technique.equals("Mythical Amber Beast")) {
			// For a player, nothing happens while m_36335_().m_41519_ reports the clicked item;
			// non-players skip this check.
			if (!(entity instanceof Player _plrCldCheck1 && _plrCldCheck1.m_36335_().m_41519_(itemstack.m_41720_()))) {
				PoleEnchants = new ItemStack(KashimoModItems.KASHIMO_POLE_ORB.get()).m_41777_();
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// The kashimo:silence sound plays at volume 0 on either branch of the
						// m_5776_ check.
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("kashimo:silence")), SoundSource.MUSIC, 0, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("kashimo:silence")), SoundSource.MUSIC, 0, 1, false);
					}
				}
				// The main hand is checked first, so when both hands hold the clicked item only
				// the main-hand stack is swapped.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == itemstack.m_41720_()) {
					CompoundTag _nbtTag = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41783_();
					if (_nbtTag != null)
						PoleEnchants.m_41751_(_nbtTag.m_6426_());
					{
						// The id from GetOrCreatePoleUUIDProcedure is written into the orb's tag
						// and also passed to the spawn call, so the orb and the pole carry the
						// same value.
						String poleUuid = GetOrCreatePoleUUIDProcedure.execute(PoleEnchants);
						PoleEnchants.m_41784_().m_128359_("PoleUniqueId", poleUuid);
						if (entity instanceof Player _player)
							_player.m_36335_().m_41524_(PoleEnchants.m_41720_(), 300);
						if (entity instanceof LivingEntity _entity) {
							ItemStack _setstack = PoleEnchants.m_41777_();
							// The count is set to 1 whatever the clicked stack held.
							_setstack.m_41764_(1);
							_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
							if (_entity instanceof Player _player)
								_player.m_150109_().m_6596_();
						}
						KashimoPoleSpawnProcedure.execute(world, x, y, z, entity, 2000, poleUuid);
					}
				} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == itemstack.m_41720_()) {
					CompoundTag _nbtTag = (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41783_();
					if (_nbtTag != null)
						PoleEnchants.m_41751_(_nbtTag.m_6426_());
					{
						String poleUuid = GetOrCreatePoleUUIDProcedure.execute(PoleEnchants);
						PoleEnchants.m_41784_().m_128359_("PoleUniqueId", poleUuid);
						if (entity instanceof Player _player)
							_player.m_36335_().m_41524_(PoleEnchants.m_41720_(), 300);
						if (entity instanceof LivingEntity _entity) {
							ItemStack _setstack = PoleEnchants.m_41777_();
							_setstack.m_41764_(1);
							_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
							if (_entity instanceof Player _player)
								_player.m_150109_().m_6596_();
						}
						KashimoPoleSpawnProcedure.execute(world, x, y, z, entity, 2000, poleUuid);
					}
				}
			}
		} else {
			// Entities that lack the technique and are not players get no message.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("You can't use this weapon without MBA CT"), (true));
		}
	}
}
