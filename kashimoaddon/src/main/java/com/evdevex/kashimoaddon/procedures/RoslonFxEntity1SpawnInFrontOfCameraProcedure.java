/*
 * Spawns one effect entity of the registered type kashimo:roslon_fx_entity_1 a set distance along
 * a source entity's view line, server side only, then writes every caller-supplied tuning value
 * onto that entity's persistent data under fixed string keys. Whatever reads those values later
 * depends on the key strings staying exactly as written. The owner's UUID and name are stored
 * alongside so that later logic can tell the caster apart from everything else. Nothing spawns on
 * a client level, or when the type is unregistered or creation yields null.
 */
package com.evdevex.kashimoaddon.procedures;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds no state of its own: each successful execute call spawns one new entity and hands all of
 * its data through that entity's persistent data.
 */
public class RoslonFxEntity1SpawnInFrontOfCameraProcedure {

	// === STORED DATA KEYS (Persistent Data) ===
	private static final String NBT_MODE                 = "Kashimo_Mode";

	private static final String NBT_BASE_DAMAGE          = "Kashimo_BaseDamage";
	private static final String NBT_DISTANCE             = "Kashimo_DistanceFromCamera";

	private static final String NBT_DAMAGE_RADIUS        = "Kashimo_DamageRadius";
	private static final String NBT_DESTRUCTION_RADIUS   = "Kashimo_DestructionRadius";
	private static final String NBT_MAX_HARDNESS         = "Kashimo_MaxHardness";

	/**
	 * Written as an int tick count, unlike the double-valued radius and damage keys above.
	 */
	private static final String NBT_DELAY                = "Kashimo_DelayTicks";

	// Knockback parameters: uniforme pour tous
	private static final String NBT_KB_STRENGTH          = "Kashimo_KnockbackStrength";
	private static final String NBT_KB_Y                 = "Kashimo_KnockbackY";

	private static final String NBT_MAX_LIFETIME         = "Kashimo_MaxLifetimeTicks";

	private static final String NBT_LOCK_X               = "Kashimo_LockX";
	private static final String NBT_LOCK_Y               = "Kashimo_LockY";
	private static final String NBT_LOCK_Z               = "Kashimo_LockZ";

	// Owner storage (pour exclure le porteur)
	private static final String NBT_OWNER_UUID           = "Kashimo_OwnerUUID";
	private static final String NBT_OWNER_NAME           = "Kashimo_OwnerName"; // utilisé pour l'attribution des dégâts

	/**
	 * Mode, delay and lifetime are stored as ints. Every other tuning value is stored as a double,
	 * unchanged.
	 */
	public static void execute(
			Entity entity,
			int mode,
			double baseDamage,
			double distanceFromCamera,
			double damageRadius,
			double destructionRadius,
			double maxHardness,
			int delayTicks,
			double knockbackStrength,
			double knockbackY,
			int maxLifetimeTicks
	) {
		if (entity == null) return;

		Level level = entity.m_9236_();
		// On a client-side level the call does nothing, so no duplicate entity appears there.
		if (!(level instanceof ServerLevel serverLevel)) return;

		// 1) compute spawn pos in front of player (server-side)
		Vec3 eyePos = entity.m_20299_(1f);
		Vec3 look = entity.m_20154_();
		// The look vector is unit length, so the distance is in blocks. For example, an eye at (0,
		// 65, 0) looking along +X with a distance of 3 gives (3, 65, 0). A distance of 0 puts it
		// at the eye, and a negative one puts it behind.
		Vec3 spawnPos = eyePos.m_82549_(look.m_82490_(distanceFromCamera));

		// 2) create entity
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(
				new ResourceLocation("kashimo", "roslon_fx_entity_1")
		);
		if (type == null) return;

		Entity fx = type.m_20615_(serverLevel);
		if (fx == null) return;

		// Copies the caster's yaw and pitch so the effect faces the same way.
		fx.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, entity.m_146908_(), entity.m_146909_());
		serverLevel.m_7967_(fx);

		// 3) store parameters into persistent data
		fx.getPersistentData().m_128405_(NBT_MODE, mode);

		fx.getPersistentData().m_128347_(NBT_BASE_DAMAGE, baseDamage);
		fx.getPersistentData().m_128347_(NBT_DISTANCE, distanceFromCamera);

		fx.getPersistentData().m_128347_(NBT_DAMAGE_RADIUS, damageRadius);
		fx.getPersistentData().m_128347_(NBT_DESTRUCTION_RADIUS, destructionRadius);
		fx.getPersistentData().m_128347_(NBT_MAX_HARDNESS, maxHardness);

		fx.getPersistentData().m_128405_(NBT_DELAY, delayTicks);

		fx.getPersistentData().m_128347_(NBT_KB_STRENGTH, knockbackStrength);
		fx.getPersistentData().m_128347_(NBT_KB_Y, knockbackY);

		fx.getPersistentData().m_128405_(NBT_MAX_LIFETIME, maxLifetimeTicks);

		// lock position (static). For mode 3 we will actually *move* it every tick to follow,
		// but we still store the spawn lock for safety.
		fx.getPersistentData().m_128347_(NBT_LOCK_X, spawnPos.f_82479_);
		// The lock coordinates equal the computed spawn position.
		fx.getPersistentData().m_128347_(NBT_LOCK_Y, spawnPos.f_82480_);
		fx.getPersistentData().m_128347_(NBT_LOCK_Z, spawnPos.f_82481_);

		// 4) store owner info for exclusion and damage attribution
		UUID ownerUuid = entity.m_20148_();
		fx.getPersistentData().m_128362_(NBT_OWNER_UUID, ownerUuid);
		// The display name is flattened to plain text. Names need not be unique, so the UUID
		// stored above is the reliable identifier.
		fx.getPersistentData().m_128359_(NBT_OWNER_NAME, entity.m_5446_().getString());
	}
}
