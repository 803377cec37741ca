/*
 * Runs on every tick of a short-lived effect entity whose behaviour comes from values kept in its
 * persistent data: a mode, a delay, radii, damage, knockback and a lifetime. The same data holds
 * an age counter, which decides when the particle effect is attached, when it is removed one tick
 * before despawn, and when the entity despawns. Modes 1 and 2 wait out the delay and then fire a
 * single burst that damages, knocks back and stacks an effect on living entities in a cube. Mode 3
 * follows the owner's view, pulls nearby entities every tick, and every three ticks breaks blocks
 * and deals fixed damage for nine cycles. Damage and visuals go through server commands run as the
 * affected entity at permission level 4.
 */
package com.evdevex.kashimoaddon.procedures;

import com.evdevex.kashimoaddon.init.KashimoModGameRules;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class RoslonFxEntity1OnEntityTickUpdateProcedure {
	private static final String MODE1_PHOTON_FX_ID = "photon:kashimo_non_mba_ability_1_2";
	private static final String MODE2_PHOTON_FX_ID = "photon:kashimo_non_mba_ability_1_6";
	private static final String MODE3_PHOTON_FX_ID = "photon:kashimo_non_mba_ability_1_5";
	private static final String MODE12_HIT_PHOTON = "photon:kashimo_non_mba_ability_1_3";
	private static final String ELECTRIFIED_EFFECT_ID = "kashimo:electrified";
	/**
	 * Both modes give the same duration; the modes differ only in how many amplifier levels they
	 * add, through applyElectrified.
	 */
	private static final int MODE1_ELECTRIFIED_DURATION_TICKS = 1000;
	private static final int MODE2_ELECTRIFIED_DURATION_TICKS = 1000;
	private static final int MODE1_ELECTRIFIED_STACKS = 1;
	/**
	 * Stacks are added to the target's current amplifier. A target without the effect counts as
	 * -1, so mode 2 gives it amplifier 1, and a target already at 1 goes to 3.
	 */
	private static final int MODE2_ELECTRIFIED_STACKS = 2;
	/**
	 * Used by breakBlocks: block sample points within this distance of the owner's position are
	 * never broken. The comparison is squared, so 1.0 means 1 block.
	 */
	private static final double OWNER_SAFE_RADIUS = 1.0;

	// Mode 3 timing
	private static final int MODE3_DAMAGE_INTERVAL_TICKS = 3;
	/**
	 * With interval 3 and delay d, the cycles fall on ages d+1, d+4, and so on up to d+25 for the
	 * ninth.
	 */
	private static final int MODE3_CYCLES = 9;               // 9 cycles
	private static final double MODE3_TICK_DAMAGE = 5.0;     // 5 per cycle

	// Mode 3 pull (cap + auto stop at center)
	private static final double MODE3_PULL_STRENGTH = 0.35;
	/**
	 * Each pulled entity's existing velocity is multiplied by this before the pull is added, so
	 * old motion fades quickly, leaving 60% after one tick.
	 */
	private static final double MODE3_PULL_DAMPING = 0.60;
	private static final double MODE3_MAX_PULL_SPEED = 0.55; // speed cap (blocks/tick)
	private static final double MODE3_STOP_DIST = 0.25;      // when close, only damp velocity
	private static final double MODE3_PULL_TARGET_Y_OFFSET = -1.0; // pull to 1 block below center

	/**
	 * These keys are read from the entity's persistent data. Everything except the age, the photon
	 * flags, Exploded and the mode 3 counters has to be written by whatever spawns the entity.
	 */
	private static final String NBT_MODE = "Kashimo_Mode";
	private static final String NBT_BASE_DAMAGE = "Kashimo_BaseDamage";
	private static final String NBT_DISTANCE = "Kashimo_DistanceFromCamera";
	private static final String NBT_DAMAGE_RADIUS = "Kashimo_DamageRadius";
	private static final String NBT_DESTRUCTION_RADIUS = "Kashimo_DestructionRadius";
	private static final String NBT_MAX_HARDNESS = "Kashimo_MaxHardness";
	private static final String NBT_DELAY = "Kashimo_DelayTicks";
	private static final String NBT_KB_STRENGTH = "Kashimo_KnockbackStrength";
	private static final String NBT_KB_Y = "Kashimo_KnockbackY";
	private static final String NBT_MAX_LIFETIME = "Kashimo_MaxLifetimeTicks";
	private static final String NBT_LOCK_X = "Kashimo_LockX";
	private static final String NBT_LOCK_Y = "Kashimo_LockY";
	private static final String NBT_LOCK_Z = "Kashimo_LockZ";
	private static final String NBT_OWNER_UUID = "Kashimo_OwnerUUID";
	private static final String NBT_OWNER_NAME = "Kashimo_OwnerName";
	private static final String NBT_PHOTON_ID = "Kashimo_PhotonFxId";
	private static final String NBT_PHOTON_APPLIED = "Kashimo_PhotonApplied";
	private static final String NBT_PHOTON_REMOVED = "Kashimo_PhotonRemoved";
	private static final String NBT_AGE = "Kashimo_AgeTicks";
	private static final String NBT_EXPLODED = "Kashimo_Exploded";
	private static final String NBT_MODE3_CYCLES_DONE = "Kashimo_Mode3CyclesDone";
	private static final String NBT_MODE3_POST_START_AGE = "Kashimo_Mode3PostStartAge";

	/**
	 * Run as the owner; its printed output is parsed as a number in getInnateDamageBoost.
	 */
	private static final String INNATE_BOOST_CMD = "/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost";

	public static void execute(Entity entity) {
		if (entity == null)
			return;

		Level level = entity.m_9236_();
		// Everything below needs a ServerLevel, both for commands and for the player list, so
		// other levels do nothing.
		if (!(level instanceof ServerLevel serverLevel))
			return;

		int mode = entity.getPersistentData().m_128451_(NBT_MODE);
		// The age is incremented and stored before any other step, so the first tick sees age 1,
		// and the one-time photon setup depends on that.
		int age = entity.getPersistentData().m_128451_(NBT_AGE) + 1;
		entity.getPersistentData().m_128405_(NBT_AGE, age);

		int maxLifetime = entity.getPersistentData().m_128451_(NBT_MAX_LIFETIME);
		// An unset or non-positive lifetime falls back to 200 ticks.
		if (maxLifetime <= 0)
			maxLifetime = 200;

		UUID ownerUuid = entity.getPersistentData().m_128403_(NBT_OWNER_UUID)
				? entity.getPersistentData().m_128342_(NBT_OWNER_UUID)
				: null;

		ServerPlayer ownerPlayer = ownerUuid != null
				? serverLevel.m_7654_().m_6846_().m_11259_(ownerUuid)
				: null;

		// The name is passed escaped into the damage command as the source of the damage.
		String ownerName = entity.getPersistentData().m_128461_(NBT_OWNER_NAME);
		if (ownerName == null)
			ownerName = "";

		entity.m_20242_(true);
		entity.m_20334_(0.0, 0.0, 0.0);
		entity.f_19789_ = 0.0F;

		// Mode 3 follows player
		if (mode == 3 && ownerPlayer != null) {
			// Follow position = owner eye position plus look vector times the stored distance.
			// With distance 3, the entity sits 3 blocks along the owner's line of sight.
			double dist = entity.getPersistentData().m_128459_(NBT_DISTANCE);
			Vec3 eyePos = ownerPlayer.m_20299_(1.0F);
			Vec3 look = ownerPlayer.m_20154_();
			Vec3 followPos = eyePos.m_82549_(look.m_82490_(dist));

			entity.m_6021_(followPos.f_82479_, followPos.f_82480_, followPos.f_82481_);
			// The lock coordinates are refreshed each tick, so if the owner goes offline, the else
			// branch keeps mode 3 at the last followed spot.
			entity.getPersistentData().m_128347_(NBT_LOCK_X, followPos.f_82479_);
			entity.getPersistentData().m_128347_(NBT_LOCK_Y, followPos.f_82480_);
			entity.getPersistentData().m_128347_(NBT_LOCK_Z, followPos.f_82481_);
		} else {
			// Modes 1 and 2, or mode 3 without an online owner, snap back to the stored lock
			// position every tick.
			double lockX = entity.getPersistentData().m_128459_(NBT_LOCK_X);
			double lockY = entity.getPersistentData().m_128459_(NBT_LOCK_Y);
			double lockZ = entity.getPersistentData().m_128459_(NBT_LOCK_Z);
			entity.m_6021_(lockX, lockY, lockZ);
		}

		// Taken after positioning, so every radius below is measured from where the entity stands
		// this tick.
		Vec3 center = entity.m_20182_();

		// apply photon once
		if (age == 1 && entity.getPersistentData().m_128451_(NBT_PHOTON_APPLIED) == 0) {
			// The id is stored so that the removal command later uses the same effect that was
			// attached. The APPLIED flag keeps it from being attached again.
			String photonFxIdInit = getPhotonIdForMode(mode);
			entity.getPersistentData().m_128359_(NBT_PHOTON_ID, photonFxIdInit);
			runCommandAsEntityPerm4(entity, "/photon fx " + photonFxIdInit + " entity @s");
			entity.getPersistentData().m_128405_(NBT_PHOTON_APPLIED, 1);
		}

		// timed despawn + photon remove at -1 tick before despawn
		String photonFxId = entity.getPersistentData().m_128461_(NBT_PHOTON_ID);
		if (photonFxId == null)
			photonFxId = "";

		// Mode 3's lifetime counts from the age at which its last cycle ended. Until then
		// postStartAge is 0, so mode 3 cannot despawn by age. If cycles end at age 40 with
		// lifetime 200, removal runs at 239 and despawn at 240.
		if (mode == 3) {
			int postStartAge = entity.getPersistentData().m_128451_(NBT_MODE3_POST_START_AGE);
			if (postStartAge > 0) {
				int despawnAge = postStartAge + maxLifetime;
				if (age == despawnAge - 1 && entity.getPersistentData().m_128451_(NBT_PHOTON_REMOVED) == 0) {
					if (!photonFxId.isEmpty())
						runCommandAsEntityPerm4(entity, "/photon fx remove entity @s true " + photonFxId);
					entity.getPersistentData().m_128405_(NBT_PHOTON_REMOVED, 1);
				}
				if (age >= despawnAge) {
					entity.m_146870_();
					return;
				}
			}
		} else {
			// With lifetime 200, the effect is removed at age 199 and the entity is removed at
			// 200. The REMOVED flag keeps the command from running twice.
			if (age == maxLifetime - 1 && entity.getPersistentData().m_128451_(NBT_PHOTON_REMOVED) == 0) {
				if (!photonFxId.isEmpty())
					runCommandAsEntityPerm4(entity, "/photon fx remove entity @s true " + photonFxId);
				entity.getPersistentData().m_128405_(NBT_PHOTON_REMOVED, 1);
			}
			if (age >= maxLifetime) {
				entity.m_146870_();
				return;
			}
		}

		// Read only after the despawn checks, so a tick that despawns the entity never reads them.
		int delay = entity.getPersistentData().m_128451_(NBT_DELAY);
		double baseDamage = entity.getPersistentData().m_128459_(NBT_BASE_DAMAGE);
		double damageRadius = entity.getPersistentData().m_128459_(NBT_DAMAGE_RADIUS);
		double destructionRadius = entity.getPersistentData().m_128459_(NBT_DESTRUCTION_RADIUS);
		double maxHardness = entity.getPersistentData().m_128459_(NBT_MAX_HARDNESS);
		double kbStrength = entity.getPersistentData().m_128459_(NBT_KB_STRENGTH);
		double kbY = entity.getPersistentData().m_128459_(NBT_KB_Y);

		// Mode 1/2: one explosion
		if (mode == 1 || mode == 2) {
			// Single-shot guard: once the burst has fired, later ticks only age and eventually
			// despawn the entity.
			if (entity.getPersistentData().m_128451_(NBT_EXPLODED) != 0)
				return;
			// With delay 5, the burst fires at age 6.
			if (age <= delay)
				return;

			// Knockback pushes away from the owner's position while the owner is online, otherwise
			// away from the entity itself.
			Vec3 kbOrigin = ownerPlayer != null ? ownerPlayer.m_20182_() : center;
			// Queried once per burst and shared by all targets. It is 0 when the owner is offline
			// or the output is not a number.
			double boostVal = getInnateDamageBoost(serverLevel, ownerUuid);

			// Block breaking needs both a positive radius and the world destruction game rule.
			if (destructionRadius > 0.0 && serverLevel.m_46469_().m_46207_(KashimoModGameRules.KASHIMO_WORLD_DESTRUCTION)) {
				Vec3 ownerPos = ownerPlayer != null ? ownerPlayer.m_20182_() : null;
				breakBlocks(serverLevel, center, destructionRadius, maxHardness, ownerPos, OWNER_SAFE_RADIUS);
			}

			if (damageRadius > 0.0) {
				// A cube of half-width damageRadius, so entities in its corners beyond the
				// spherical radius are still hit.
				AABB box = new AABB(center.f_82479_ - damageRadius, center.f_82480_ - damageRadius, center.f_82481_ - damageRadius,
						center.f_82479_ + damageRadius, center.f_82480_ + damageRadius, center.f_82481_ + damageRadius);

				List<LivingEntity> targets = serverLevel.m_6443_(LivingEntity.class, box, e -> e != null && e.m_6084_());

				for (LivingEntity target : targets) {
					if (target == entity)
						continue;
					// The owner is matched by UUID, so they are skipped even when they are not the
					// online player found above.
					if (ownerUuid != null && ownerUuid.equals(target.m_20148_()))
						continue;

					// The sum is rounded to a whole number by DecimalFormat("#"), which rounds
					// half-even: 7.5 becomes 8 and 6.5 becomes 6.
					dealDamageInnateAsTargetWithBoost(target, ownerName, baseDamage, boostVal);
					applyKnockbackUniform(target, kbOrigin, kbStrength, kbY);

					if (mode == 1)
						applyElectrified(target, MODE1_ELECTRIFIED_DURATION_TICKS, MODE1_ELECTRIFIED_STACKS);
					else
						applyElectrified(target, MODE2_ELECTRIFIED_DURATION_TICKS, MODE2_ELECTRIFIED_STACKS);

					// These visual commands run as the target, so @s refers to the hit entity.
					runCommandAsEntityPerm4(target, "/photon fx " + MODE12_HIT_PHOTON + " entity @s 0 1 0");
					runCommandAsEntityPerm4(target, "/effect give @s cursedfate:chromatic_aberration 1 1 true");
					runCommandAsEntityPerm4(target, "/effect give @s cursedfate:shake_light 1 1 true");
				}
			}

			// Set even when damageRadius is 0, so a mode 1 or 2 entity fires at most once either
			// way.
			entity.getPersistentData().m_128405_(NBT_EXPLODED, 1);
			return;
		}

		// Mode 3: every 3 ticks pull + destruction + 5 dmg (innate)
		if (mode == 3) {
			if (age <= delay)
				return;

			// pull to just below the mode3 entity (center - 1 Y)
			Vec3 pullCenter = center.m_82520_(0.0, MODE3_PULL_TARGET_Y_OFFSET, 0.0);

			// constant pull every tick (also while waiting for next cycle)
			if (damageRadius > 0.0) {
				// The pull runs on every tick after the delay, including ticks between cycles and
				// after all nine are done, because it comes before the cycle checks.
				AABB pullBox = new AABB(center.f_82479_ - damageRadius, center.f_82480_ - damageRadius, center.f_82481_ - damageRadius,
						center.f_82479_ + damageRadius, center.f_82480_ + damageRadius, center.f_82481_ + damageRadius);

				List<LivingEntity> pullTargets = serverLevel.m_6443_(LivingEntity.class, pullBox, e -> e != null && e.m_6084_());
				for (LivingEntity target : pullTargets) {
					if (target == entity)
						continue;
					if (ownerUuid != null && ownerUuid.equals(target.m_20148_()))
						continue;

					applyPullNoLaunch(
							target,
							pullCenter,
							MODE3_PULL_STRENGTH,
							MODE3_PULL_DAMPING,
							MODE3_MAX_PULL_SPEED,
							MODE3_STOP_DIST
					);
				}
			}

			// After the last cycle, only the pull still runs. The post-start age is written only
			// if it is still unset, so the despawn countdown in the mode 3 branch above has a
			// fixed origin.
			int cyclesDone = entity.getPersistentData().m_128451_(NBT_MODE3_CYCLES_DONE);
			if (cyclesDone >= MODE3_CYCLES) {
				if (entity.getPersistentData().m_128451_(NBT_MODE3_POST_START_AGE) == 0) {
					entity.getPersistentData().m_128405_(NBT_MODE3_POST_START_AGE, age);
				}
				return;
			}

			int interval = MODE3_DAMAGE_INTERVAL_TICKS;
			// Keeps the modulo below from dividing by zero if the interval is ever set to 0 or
			// less.
			if (interval <= 0)
				interval = 1;

			// Counts from the first tick after the delay: with delay 5, cycles fire at ages 6, 9,
			// 12 and so on.
			int sinceDelay = age - (delay + 1);
			boolean doCycle = (sinceDelay >= 0) && (sinceDelay % interval == 0);
			if (!doCycle)
				return;

			// Destruction (gamerule gated)
			if (destructionRadius > 0.0 && serverLevel.m_46469_().m_46207_(KashimoModGameRules.KASHIMO_WORLD_DESTRUCTION)) {
				Vec3 ownerPos = ownerPlayer != null ? ownerPlayer.m_20182_() : null;
				breakBlocks(serverLevel, center, destructionRadius, maxHardness, ownerPos, OWNER_SAFE_RADIUS);
			}

			// Damage
			if (damageRadius > 0.0) {
				AABB box = new AABB(center.f_82479_ - damageRadius, center.f_82480_ - damageRadius, center.f_82481_ - damageRadius,
						center.f_82479_ + damageRadius, center.f_82480_ + damageRadius, center.f_82481_ + damageRadius);

				List<LivingEntity> targets = serverLevel.m_6443_(LivingEntity.class, box, e -> e != null && e.m_6084_());

				for (LivingEntity target : targets) {
					if (target == entity)
						continue;
					if (ownerUuid != null && ownerUuid.equals(target.m_20148_()))
						continue;

					// A fixed 5 damage without the owner's boost. The target's two timer fields
					// are then zeroed, so the next cycle's hit three ticks later is not swallowed.
					dealDamageInnateAsTargetNoBoost(target, ownerName, MODE3_TICK_DAMAGE);
					clearIFrames(target);
				}
			}

			int newDone = cyclesDone + 1;
			entity.getPersistentData().m_128405_(NBT_MODE3_CYCLES_DONE, newDone);

			// The last cycle records its own age as the start of the despawn countdown.
			if (newDone >= MODE3_CYCLES) {
				entity.getPersistentData().m_128405_(NBT_MODE3_POST_START_AGE, age);
			}

			return;
		}
	}

	/**
	 * Looks the effect up by id and does nothing when it is not registered, or when duration or
	 * stacks are not positive. It then applies a new instance whose amplifier is the current one
	 * plus the stacks.
	 */
	private static void applyElectrified(LivingEntity target, int durationTicks, int stacksToAdd) {
		if (target == null || durationTicks <= 0 || stacksToAdd <= 0)
			return;

		MobEffect electrified = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(ELECTRIFIED_EFFECT_ID));
		if (electrified == null)
			return;

		var current = target.m_21124_(electrified);
		int currentAmp = current != null ? current.m_19564_() : -1;
		int newAmp = Math.max(0, currentAmp + stacksToAdd);

		target.m_7292_(new MobEffectInstance(electrified, durationTicks, newAmp, true, false, false));
	}

	private static void applyKnockbackUniform(LivingEntity target, Vec3 origin, double strength, double yBoost) {
		// The direction is the normalized full 3D offset, but only its x and z parts are scaled by
		// strength. The vertical push is the flat yBoost. A target 3 east and 4 above gets
		// 0.6×strength on x and yBoost on y.
		Vec3 d = target.m_20182_().m_82546_(origin);
		// Skipped when within 0.01 blocks of the origin, where the direction cannot be normalized.
		if (d.m_82556_() < 0.0001)
			return;
		Vec3 dir = d.m_82541_();

		target.m_20256_(target.m_20184_().m_82520_(dir.f_82479_ * strength, yBoost, dir.f_82481_ * strength));
		target.m_6853_(false);
		target.f_19812_ = true;
		target.f_19864_ = true;
	}

	// Vanilla-safe pull: PURE velocity (no repositioning)
	// Adds early braking so it stops before reaching the center, with max-speed cap.
	private static void applyPullNoLaunch(LivingEntity target, Vec3 center, double strength, double damping,
			double maxSpeed, double stopDist) {
		// Changes velocity only and never teleports. The pull point is one block below the
		// entity's centre, as chosen by the caller.
		Vec3 d = center.m_82546_(target.m_20182_());
		double dist = d.m_82553_();
		if (dist < 0.0001)
			return;

		// If inside stopDist, bleed off velocity so it settles before entering the block
		if (dist <= stopDist) {
			// Inside stopDist, no pull is added. Velocity is only damped, so the target settles
			// instead of overshooting.
			Vec3 v0 = target.m_20184_().m_82490_(damping);
			Vec3 v = clampSpeed(v0, maxSpeed);
			target.m_20256_(v);

			target.m_6853_(false);
			target.f_19812_ = true;
			target.f_19864_ = true;
			return;
		}

		Vec3 dir = d.m_82490_(1.0 / dist);

		Vec3 vOld = target.m_20184_();
		// Example: old velocity (0.4,0,0), damping 0.6, direction (1,0,0), strength 0.35 gives
		// 0.24+0.35=0.59 on x, which clampSpeed then cuts to 0.55.
		Vec3 vNew = new Vec3(
				vOld.f_82479_ * damping + dir.f_82479_ * strength,
				vOld.f_82480_ * damping + dir.f_82480_ * strength,
				vOld.f_82481_ * damping + dir.f_82481_ * strength
		);

		// Cap speed so it can't "ziplock" toward you
		vNew = clampSpeed(vNew, maxSpeed);

		target.m_20256_(vNew);

		target.m_6853_(false);
		target.f_19812_ = true;
		target.f_19864_ = true;
	}

	/**
	 * Keeps direction and rescales length to maxSpeed. Vectors already under the cap, or near
	 * zero, are returned unchanged.
	 */
	private static Vec3 clampSpeed(Vec3 v, double maxSpeed) {
		double len = v.m_82553_();
		if (len <= maxSpeed || len < 1e-6)
			return v;
		return v.m_82490_(maxSpeed / len);
	}

	private static void clearIFrames(LivingEntity target) {
		if (target == null)
			return;
		// invulnerableTime and hurtTime, by the names they have in the game
		trySetIntField(target, "f_19802_", 0);
		trySetIntField(target, "f_20916_", 0);
	}

	/**
	 * Stops at the first class that declares the name, whether or not its type is int. Any
	 * reflection exception moves on to the superclass, and a name found nowhere leaves the object
	 * untouched.
	 */
	private static void trySetIntField(Object obj, String fieldName, int value) {
		// getDeclaredField only looks at one class, so the runtime class and then each superclass
		// is tried: these fields are declared on Entity and LivingEntity.
		for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(fieldName);
				f.setAccessible(true);
				if (f.getType() == int.class)
					f.setInt(obj, value);
				return;
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Any mode other than 2 or 3 gets the mode 1 effect id.
	 */
	private static String getPhotonIdForMode(int mode) {
		if (mode == 2)
			return MODE2_PHOTON_FX_ID;
		if (mode == 3)
			return MODE3_PHOTON_FX_ID;
		return MODE1_PHOTON_FX_ID;
	}

	private static void dealDamageInnateAsTargetWithBoost(Entity target, String ownerName, double baseDamage, double boostVal) {
		String dmg = new DecimalFormat("#").format(baseDamage + boostVal);
		runCommandAsEntityPerm4(target, "/cursedfate Addon DealDamageInnate @s " + StringArgumentType.escapeIfRequired(ownerName) + " " + dmg);
	}

	private static void dealDamageInnateAsTargetNoBoost(Entity target, String ownerName, double damage) {
		String dmg = new DecimalFormat("#").format(damage);
		runCommandAsEntityPerm4(target, "/cursedfate Addon DealDamageInnate @s " + StringArgumentType.escapeIfRequired(ownerName) + " " + dmg);
	}

	/**
	 * Runs the boost command as the online owner through a command source that appends every
	 * message it receives to a buffer. It then parses the collected text as a double, and returns
	 * 0.0 on an offline owner or text that does not parse.
	 */
	private static double getInnateDamageBoost(ServerLevel level, UUID ownerUuid) {
		ServerPlayer owner = ownerUuid != null ? level.m_7654_().m_6846_().m_11259_(ownerUuid) : null;
		if (owner == null)
			return 0.0;

		var out = new Object() {
			String get(Entity e, String cmd) {
				StringBuilder sb = new StringBuilder();
				CommandSource cs = new CommandSource() {
					@Override
					public void m_213846_(Component m) {
						sb.append(m.getString());
					}

					@Override
					public boolean m_6999_() {
						return true;
					}

					@Override
					public boolean m_7028_() {
						return true;
					}

					@Override
					public boolean m_6102_() {
						return false;
					}
				};
				e.m_20194_().m_129892_().m_230957_(
						new CommandSourceStack(cs, e.m_20182_(), e.m_20155_(), (ServerLevel) e.m_9236_(),
								4, e.m_7755_().getString(), e.m_5446_(), e.m_9236_().m_7654_(), e),
						cmd);
				return sb.toString();
			}
		}.get(owner, INNATE_BOOST_CMD);

		try {
			return Double.parseDouble(out.trim());
		} catch (Exception e) {
			return 0.0;
		}
	}

	private static void breakBlocks(ServerLevel level, Vec3 center, double radius, double maxHardness,
									Vec3 ownerPos, double ownerSafeRadius) {
		// Samples a cube of integer offsets from -r to r, keeping points inside the sphere. Radius
		// 2.5 gives r=3, so 343 samples are checked. Points are offset by 0.5 from the entity's
		// exact position, not from a block corner.
		int r = (int) Math.ceil(radius);
		double safeSq = ownerSafeRadius * ownerSafeRadius;

		for (int x = -r; x <= r; x++) {
			for (int y = -r; y <= r; y++) {
				for (int z = -r; z <= r; z++) {
					Vec3 p = center.m_82520_(x + 0.5, y + 0.5, z + 0.5);
					if (p.m_82557_(center) > radius * radius)
						continue;
					if (ownerPos != null && p.m_82557_(ownerPos) <= safeSq)
						continue;

					BlockPos bp = BlockPos.m_274446_(p);
					BlockState s = level.m_8055_(bp);

					float h = s.m_60800_(level, bp);
					// Air is skipped, as is negative hardness, which unbreakable blocks such as
					// bedrock report. Blocks harder than maxHardness stay too.
					if (s.m_60795_())
						continue;
					if (h < 0.0f)
						continue;
					if (h > maxHardness)
						continue;

					level.m_46961_(bp, false);
				}
			}
		}
	}

	private static void runCommandAsEntityPerm4(Entity e, String cmd) {
		if (e == null || e.m_9236_().m_5776_() || e.m_20194_() == null)
			return;
		e.m_20194_().m_129892_().m_230957_(
				new CommandSourceStack(CommandSource.f_80164_, e.m_20182_(), e.m_20155_(), (ServerLevel) e.m_9236_(),
						4, e.m_7755_().getString(), e.m_5446_(), e.m_9236_().m_7654_(), e),
				cmd);
	}
}
