package com.evdevex.kashimoaddon.procedures;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * Gives the stack's PoleUniqueId when it holds a non-empty one, else a new random id; storing it is the
 * caller's job.
 */
public class GetOrCreatePoleUUIDProcedure {
	public static String execute(ItemStack itemstack) {
		CompoundTag tag = itemstack.m_41783_();
		// A stack with no tag counts as having an empty id, so each call for it returns a
		// different new id until the caller stores one.
		String id = tag == null ? "" : tag.m_128461_("PoleUniqueId");
		return id.isEmpty() ? UUID.randomUUID().toString() : id;
	}
}
