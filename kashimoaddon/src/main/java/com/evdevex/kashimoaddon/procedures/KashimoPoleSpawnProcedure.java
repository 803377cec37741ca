/*
 * Creates the kashimo:kashimo_pole_entity entity on a ServerLevel one block above the given point,
 * stores its identifier, owner, lifetime and starting counters and flags in its persistent data,
 * then adds it to the level. Returns null for a null world or entity, a world that is not a
 * ServerLevel, or a failed type lookup or creation.
 */
package com.evdevex.kashimoaddon.procedures;

import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class KashimoPoleSpawnProcedure {
	private static final ResourceLocation POLE_ID = new ResourceLocation("kashimo", "kashimo_pole_entity");
	
	public static Entity execute(LevelAccessor world, double x, double y, double z, Entity entity, double max_lifetime, String poleUuid) {
		if (world == null || entity == null)
			return null;
		
		if (world instanceof ServerLevel serverLevel) {
			EntityType<?> type = BuiltInRegistries.f_256780_.m_7745_(POLE_ID);
			if (type == null)
				return null;
			
			Entity pole = type.m_20615_(serverLevel);
			if (pole == null)
				return null;
			
			// A null or empty poleUuid gets a fresh random UUID; any other value is reused, so an
			// identifier supplied by the caller carries over to the pole.
			String id = (poleUuid == null || poleUuid.isEmpty()) ? UUID.randomUUID().toString() : poleUuid;
			
			// The pole keeps its own rotation; with y = 64.0 it is placed at 65.0.
			pole.m_7678_(x, y + 1.0, z, pole.m_146908_(), pole.m_146909_());
			pole.m_20256_(Vec3.f_82478_);
			
			pole.getPersistentData().m_128359_("PoleUUID", id);
			pole.getPersistentData().m_128359_("PoleOwnerUUID", entity.m_20148_().toString());
			pole.getPersistentData().m_128347_("PoleMaxLifetime", max_lifetime);
			pole.getPersistentData().m_128347_("PoleLife", 0.0D);
			pole.getPersistentData().m_128379_("PoleActivated", false);
			pole.getPersistentData().m_128379_("PoleDidDamage", false);
			pole.getPersistentData().m_128379_("PoleFx1Started", false);
			pole.getPersistentData().m_128347_("PoleDamageTimer", 0.0D);
			pole.getPersistentData().m_128347_("PoleDespawnTimer", 0.0D);
			
			// Every key is written before the entity enters the level.
			serverLevel.m_7967_(pole);
			return pole;
		}
		
		return null;
	}
}
