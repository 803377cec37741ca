/*
 * Runs a four-mode electric ability for a living caster on the server, expressing all damage,
 * status effects and particle FX as commands run at permission level 4. Modes 1 and 2 pick one
 * target inside a view cone, draw a stepped FX chain from the caster to it, then hit the lone
 * target (mode 2) or everyone near the chain (mode 1). Mode 3 hits every living entity in a zone
 * around the caster, and mode 4 chains to each electrified entity nearby. Damage is base damage
 * times a multiplier chosen from the electrified amplifier, plus a boost read back from a datapack
 * command. Modes 1, 3 and 4 then strip electrified from whoever they hit.
 */
package com.evdevex.kashimoaddon.procedures;

import com.mojang.brigadier.arguments.StringArgumentType;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class KashimoElectricShotNearestCameraTargetProcedure {

	// --- Tuning ---
	private static final double RANGE = 25;
	/**
	 * Full cone angle. The selectors compare against cos(35°) ≈ 0.819, so an entity whose
	 * mid-height lies more than 35° off the look vector is ignored.
	 */
	private static final double FOV_DEGREES = 70.0;
	private static final boolean REQUIRE_LINE_OF_SIGHT = false;

	// --- Current block-chain tuning (mode=2 and mode=1) ---
	private static final double CHAIN_STEP_BLOCKS = 1.0;

	// Hitbox autour du segment de la chaine
	private static final double MODE1_CHAIN_HIT_RADIUS = 1.5;

	// Mode 4
	private static final double MODE4_RANGE = 50;
	/**
	 * Mode 4 multipliers are indexed by the per-target amp bucket (0, 1, 2+). Example: base 10 on
	 * an amp-1 target gives 10 × 2 = 20 before the boost.
	 */
	private static final double MODE4_BASE_DAMAGE_MULT_AMP0 = 1.0;
	private static final double MODE4_BASE_DAMAGE_MULT_AMP1 = 2.0;
	private static final double MODE4_BASE_DAMAGE_MULT_AMP2PLUS = 3.0;
	// Mode 1
	private static final String ELECTRIFIED_EFFECT_ID = "kashimo:electrified";

	/**
	 * Mode 1 multipliers are picked from the bucket of the main target only, and that one value is
	 * applied to everyone on the chain.
	 */
	private static final double MODE1_BASE_DAMAGE_MULT_AMP0 = 1.0;

	private static final double MODE1_BASE_DAMAGE_MULT_AMP1 = 2.0;

	private static final double MODE1_BASE_DAMAGE_MULT_AMP2PLUS = 3.0;

	// Mode 3 : AoE area around the caster
	private static final double MODE3_AOE_XZ = 8.0;
	/**
	 * The vertical reach is lopsided, measured from the caster's position to each target's
	 * mid-height point.
	 */
	private static final double MODE3_AOE_Y_UP = 6.0;
	private static final double MODE3_AOE_Y_DOWN = 3.0;

	// Mode 3 limitation: if no target has electrified, damage = half of the normal base power
	private static final double MODE3_BASE_DAMAGE_MULT_NONE = 0.5;

	// Mode 3 uses the same multipliers as Mode 1.
	private static final double MODE3_BASE_DAMAGE_MULT_AMP0 = 1.0;
	private static final double MODE3_BASE_DAMAGE_MULT_AMP1 = 2.0;
	private static final double MODE3_BASE_DAMAGE_MULT_AMP2PLUS = 3.0;

	// Mode 3 amp2+ extra effects
	private static final int MODE3_AMP2PLUS_ABILITY_DISABLE_SECONDS = 4;
	/**
	 * These are passed straight into /effect give as duration in seconds and amplifier, so
	 * amplifier 3 means the fourth slowness level.
	 */
	private static final int MODE3_AMP2PLUS_SLOWNESS_SECONDS = 2;
	private static final int MODE3_AMP2PLUS_SLOWNESS_AMPLIFIER = 3;

	// --- FX replacements per case ---
	// Mode1 amp0: target Fx_2 / segment Fx_3_1
	// Mode1 amp1: target Fx_2 / segment Fx_3_2
	// Mode1 amp2+: target Fx_2 / segment Fx_3_3
	private static final String MODE1_CASTER_FX_ID = "";
	/**
	 * Played on the target with MODE1_ENEMY_FX_TAIL. Every mode except 2 uses it, and mode 4 uses
	 * it with a literal copy of that tail.
	 */
	private static final String MODE1_ENEMY_FX_ID = "photon:kashimo_non_mba_ability3_2";
	/**
	 * Selected by getCurrentFxId from the amp bucket, and issued once per chain step rather than
	 * once per cast.
	 */
	private static final String MODE1_CURRENT_FX_ID_AMP0 = "photon:kashimo_non_mba_ability3_3_1";
	private static final String MODE1_CURRENT_FX_ID_AMP1 = "photon:kashimo_non_mba_ability3_3_2";
	private static final String MODE1_CURRENT_FX_ID_AMP2PLUS = "photon:kashimo_non_mba_ability3_3_3";

	// Mode2: target Fx_5 / segment Fx_6
	// Mode3: caster Fx_7_1 -> Fx_7_4 depending on the highest electrified amp bucket in the area
	private static final String MODE2_CASTER_FX_ID = "";
	private static final String MODE2_ENEMY_FX_ID = "photon:kashimo_non_mba_ability3_5";
	private static final String MODE2_CURRENT_FX_ID = "photon:kashimo_non_mba_ability3_6";
	/**
	 * Indexed by the mode 3 version 0 to 3, where 0 means nothing electrified in the zone.
	 */
	private static final String MODE3_CASTER_FX_ID_NONE = "photon:kashimo_non_mba_ability3_7_1";
	private static final String MODE3_CASTER_FX_ID_AMP0 = "photon:kashimo_non_mba_ability3_7_2";
	private static final String MODE3_CASTER_FX_ID_AMP1 = "photon:kashimo_non_mba_ability3_7_3";
	private static final String MODE3_CASTER_FX_ID_AMP2PLUS = "photon:kashimo_non_mba_ability3_7_4";

	// Optional direct extra-args appended to each replacement FX command
	private static final String MODE1_CASTER_FX_TAIL = " 0 1 0 0 0 0 1 1 1";
	private static final String MODE1_ENEMY_FX_TAIL = " 0 0.6 0 0 0 0 1 1 1";
	private static final String MODE1_CURRENT_FX_TAIL = "";
	private static final String MODE2_CASTER_FX_TAIL = " 0 1 0 0 0 0 1 1 1";
	private static final String MODE2_ENEMY_FX_TAIL = " 0 0.6 0 0 0 0 1 1 1";
	private static final String MODE2_CURRENT_FX_TAIL = "";
	private static final String MODE3_CASTER_FX_TAIL = "";

	// FX chain anchor height offsets
	private static final double MODE1_CHAIN_CASTER_Y_OFFSET = 0.0;
	/**
	 * Added on top of half the target's height. Example: height 1.8 gives 0.9 + 1.0 = 1.9 above
	 * the target's position.
	 */
	private static final double MODE1_CHAIN_TARGET_Y_OFFSET = 1.0;
	private static final double MODE2_CHAIN_CASTER_Y_OFFSET = 0.0;
	private static final double MODE2_CHAIN_TARGET_Y_OFFSET = 1.0;

	/**
	 * Its captured output is parsed as a number and added to every damage value this class deals.
	 */
	private static final String INNATE_BOOST_CMD =
			"/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost";

	/**
	 * Does nothing unless the entity is a LivingEntity in a ServerLevel. Modes 3 and 4 branch off
	 * first. Mode 1 aborts when no electrified entity is in the cone, while every other mode takes
	 * the best-aligned entity of any kind.
	 */
	public static void execute(Entity entity, int mode, double baseDamage) {
		if (entity == null)
			return;
		Level world = entity.m_9236_();
		if (world instanceof ServerLevel _level) {
			if (entity instanceof LivingEntity player) {

				// Mode 3 is an AoE, so it does not need a target from the camera.
				if (mode == 3) {
					executeMode3(_level, player, baseDamage);
					return;
				}
				if (mode == 4) {
					executeMode4(_level, player, baseDamage);
					return;
				}
				// Stays 0 outside mode 1, so non-2 modes fall back to the amp0 chain FX and the ×1
				// multiplier.
				int mode1AmpBucket = 0;
				LivingEntity target;
				if (mode == 1) {
					target = findBestFovElectrifiedTarget(_level, player);
					if (target == null)
						return;
					mode1AmpBucket = getElectrifiedAmpBucket(target);
				} else {
					target = findBestFovTarget(_level, player);
				}

				final String casterFx = getCasterFxId(mode);
				final String enemyFx = getEnemyFxId(mode);
				final String currentFx = getCurrentFxId(mode, mode1AmpBucket);
				final String casterTail = getCasterFxTail(mode);
				final String enemyTail = getEnemyFxTail(mode);
				final String currentTail = getCurrentFxTail(mode);
				final double casterAnchorY = getChainCasterYOffset(mode);
				final double targetAnchorY = getChainTargetYOffset(mode);

				// The caster FX is issued before the null-target check, so mode 2 still plays it
				// when nothing is in the cone.
				if (casterFx != null && !casterFx.isEmpty())
					runCommandAsEntityPerm4(player, "/photon fx " + casterFx + " entity @s" + casterTail);
				if (target == null)
					return;
				if (enemyFx != null && !enemyFx.isEmpty())
					runCommandAsEntityPerm4(target, "/photon fx " + enemyFx + " entity @s" + enemyTail);

				// Uses the same eye point as the target selectors, so the chain starts where the
				// cone was measured.
				Vec3 start = player.m_20299_(1.0F).m_82520_(0.0, casterAnchorY, 0.0);
				Vec3 end = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5 + targetAnchorY, 0.0);

				spawnCurrentFxChain(player, currentFx, currentTail, start, end);

				// Mode 2 affects only the chosen target: ability disable and soul damaged for 5 s,
				// slowness amplifier 2 for 3 s, then one hit of unmultiplied base damage plus the
				// boost. Electrified is left in place.
				if (mode == 2) {
					runCommandAsEntityPerm4(target, "/effect give @s cursedfate:ability_disable 5 0 true");
					runCommandAsEntityPerm4(target, "/effect give @s cursedfate:soul_damaged 5 0 true");
					runCommandAsEntityPerm4(target, "/effect give @s minecraft:slowness 3 2 true");
					double boostVal = getBoostValFromDatapack(player);
					// DecimalFormat("#") rounds to a whole number using HALF_EVEN. Example: 12.5
					// becomes "12" and 13.5 becomes "14".
					String dmgStr = new java.text.DecimalFormat("#").format(baseDamage + boostVal);
					String cmd = "/cursedfate Addon DealDamageInnate @s "
							+ StringArgumentType.escapeIfRequired(player.m_5446_().getString()) + " " + dmgStr;
					runCommandAsEntityPerm4(target, cmd);
					return;
				}

				// ====== MODE 1 ======
				double boostVal = getBoostValFromDatapack(player);
				// Reached by mode 1 and by any mode value other than 2, 3 or 4. Example: base 10,
				// amp 2, so bucket 2, gives 10 × 3 + boost 4 = "34".
				double mode1BaseDamageMult = getMode1BaseDamageMultiplier(mode1AmpBucket);
				String dmgStr = new java.text.DecimalFormat("#").format(baseDamage * mode1BaseDamageMult + boostVal);

				java.util.List<LivingEntity> affectedTargets =
						getMode1AffectedTargets(_level, player, target, start, end);

				// The main target comes first, followed by entities near the chain. Electrified is
				// removed from each after its hit, which cannot change the damage because the
				// bucket was fixed beforehand.
				for (LivingEntity affected : affectedTargets) {
					if (mode1AmpBucket >= 2) {
						runCommandAsEntityPerm4(affected, "/effect give @s cursedfate:ability_disable 7 0 true");
						runCommandAsEntityPerm4(affected, "/effect give @s minecraft:slowness 2 3 true");
					}
					String cmd = "/cursedfate Addon DealDamageInnate @s "
							+ StringArgumentType.escapeIfRequired(player.m_5446_().getString()) + " " + dmgStr;
					runCommandAsEntityPerm4(affected, cmd);
					removeElectrified(affected);
				}
			}
		}
	}

	/**
	 * The boost is read once. Each target's bucket is read at its turn in the loop, so if an
	 * earlier chain's hit stripped a later target's electrified, that target falls to bucket 0. An
	 * entity lying near several chains is hit once per chain.
	 */
	private static void executeMode4(ServerLevel world, LivingEntity player, double baseDamage) {
		java.util.List<LivingEntity> targets = getMode4Targets(world, player);
		// With no electrified entity in range, not even the caster FX plays.
		if (targets.isEmpty())
			return;

		String casterFx = MODE1_CASTER_FX_ID;
		if (casterFx != null && !casterFx.isEmpty()) {
			runCommandAsEntityPerm4(player, "/photon fx " + casterFx + " entity @s 0 1 0 0 0 0 1 1 1");
		}

		double boostVal = getBoostValFromDatapack(player);
		Vec3 start = player.m_20299_(1.0F).m_82520_(0.0, 0.0, 0.0);

		for (LivingEntity target : targets) {
			int ampBucket = getElectrifiedAmpBucket(target);
			String enemyFx = MODE1_ENEMY_FX_ID;
			if (enemyFx != null && !enemyFx.isEmpty()) {
				runCommandAsEntityPerm4(target, "/photon fx " + enemyFx + " entity @s 0 0.6 0 0 0 0 1 1 1");
			}

			Vec3 end = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5 + MODE1_CHAIN_TARGET_Y_OFFSET, 0.0);
			String currentFx = getCurrentFxId(1, ampBucket);
			// Passes an empty tail, so chain commands end right after the block coordinates.
			spawnCurrentFxChain(player, currentFx, "", start, end);

			double damageMult = getMode4BaseDamageMultiplier(ampBucket);
			String dmgStr = new java.text.DecimalFormat("#").format(baseDamage * damageMult + boostVal);

			java.util.List<LivingEntity> affectedTargets =
					getMode1AffectedTargets(world, player, target, start, end);

			for (LivingEntity affected : affectedTargets) {
				if (ampBucket >= 2) {
					runCommandAsEntityPerm4(affected, "/effect give @s cursedfate:ability_disable 4 0 true");
					runCommandAsEntityPerm4(affected, "/effect give @s minecraft:slowness 2 3 true");
				}
				String cmd = "/cursedfate Addon DealDamageInnate @s "
						+ StringArgumentType.escapeIfRequired(player.m_5446_().getString()) + " " + dmgStr;
				runCommandAsEntityPerm4(affected, cmd);
				removeElectrified(affected);
			}
		}
	}

	/**
	 * The multiplier and caster FX both come from the strongest electrified version among all
	 * caught entities, so one amp-1 entity doubles damage for the whole group. Example: base 10
	 * with versions {0, 2} gives ×2 = 20 + boost. With nothing electrified it gives ×0.5 = 5 +
	 * boost.
	 */
	private static void executeMode3(ServerLevel world, LivingEntity player, double baseDamage) {
		java.util.List<LivingEntity> targets = getMode3AffectedTargets(world, player);

		// The caster FX is played even when no target is caught in the area.
		int version = getMode3HighestElectrifiedVersion(targets);

		String casterFx = getMode3CasterFxId(version);
		if (casterFx != null && !casterFx.isEmpty())
			runCommandAsEntityPerm4(player, "/photon fx " + casterFx + " entity @s" + MODE3_CASTER_FX_TAIL);

		if (targets.isEmpty())
			return;

		double boostVal = getBoostValFromDatapack(player);
		double damageMult = getMode3BaseDamageMultiplier(version);
		String dmgStr = new java.text.DecimalFormat("#").format(baseDamage * damageMult + boostVal);

		for (LivingEntity target : targets) {
			String cmd = "/cursedfate Addon DealDamageInnate @s "
					+ StringArgumentType.escapeIfRequired(player.m_5446_().getString()) + " " + dmgStr;
			runCommandAsEntityPerm4(target, cmd);

			// Applied to every target when the zone's top version is 3, including entities that
			// carry no electrified at all.
			if (version >= 3)
				applyMode3Amp2PlusEffects(target);

			removeElectrified(target);
		}
	}

	// --- Target selection (FOV) ---
	private static LivingEntity findBestFovTarget(ServerLevel world, LivingEntity player) {
		// Scans a cube of half-side RANGE around the eye. It keeps the entity whose mid-height
		// direction has the largest dot product with the look vector, and ties within 1e-9 go to
		// the closer entity. Distance only breaks ties; it never outranks alignment.
		Vec3 eye = player.m_20299_(1.0F);
		Vec3 look = player.m_20154_().m_82541_();
		double fovCos = Math.cos(Math.toRadians(FOV_DEGREES / 2.0));

		AABB searchBox = new AABB(eye, eye).m_82400_(RANGE);
		java.util.List<LivingEntity> list = world.m_6443_(LivingEntity.class, searchBox, e -> e != null && e.m_6084_());

		LivingEntity best = null;
		// Starting at -1 guarantees the first entity that passes the cone check becomes the best.
		double bestDot = -1.0;
		double bestDist2 = Double.MAX_VALUE;

		for (LivingEntity it : list) {
			if (it == player)
				continue;

			Vec3 mid = it.m_20182_().m_82520_(0.0, it.m_20206_() * 0.5, 0.0);
			Vec3 to = mid.m_82546_(eye);

			double dist2 = to.m_82556_();
			// A mid-point almost on the eye has no usable direction to normalize, so it is
			// skipped.
			if (dist2 < 1.0e-7)
				continue;

			Vec3 dir = to.m_82541_();
			double dot = look.m_82526_(dir);
			if (dot < fovCos)
				continue;

			if (dot > bestDot + 1.0e-9
					|| (Math.abs(dot - bestDot) <= 1.0e-9 && dist2 < bestDist2)) {
				best = it;
				bestDot = dot;
				bestDist2 = dist2;
			}
		}

		return best;
	}

	// Fait uniquement pour le mode 1 : on ne vise que les cibles deja electrifiees.
	private static LivingEntity findBestFovElectrifiedTarget(ServerLevel world, LivingEntity player) {
		// Same ranking as findBestFovTarget, but entities without electrified are dropped before
		// any geometry is computed.
		Vec3 eye = player.m_20299_(1.0F);
		Vec3 look = player.m_20154_().m_82541_();
		double fovCos = Math.cos(Math.toRadians(FOV_DEGREES / 2.0));

		AABB searchBox = new AABB(eye, eye).m_82400_(RANGE);
		java.util.List<LivingEntity> list = world.m_6443_(LivingEntity.class, searchBox, e -> e != null && e.m_6084_());

		LivingEntity best = null;
		double bestDot = -1.0;
		double bestDist2 = Double.MAX_VALUE;

		for (LivingEntity it : list) {
			if (it == player)
				continue;
			if (!hasElectrified(it))
				continue;

			Vec3 mid = it.m_20182_().m_82520_(0.0, it.m_20206_() * 0.5, 0.0);
			Vec3 to = mid.m_82546_(eye);
			double dist2 = to.m_82556_();
			if (dist2 < 1.0e-7)
				continue;

			Vec3 dir = to.m_82541_();
			double dot = look.m_82526_(dir);
			if (dot < fovCos)
				continue;

			if (dot > bestDot + 1.0e-9
					|| (Math.abs(dot - bestDot) <= 1.0e-9 && dist2 < bestDist2)) {
				best = it;
				bestDot = dot;
				bestDist2 = dist2;
			}
		}

		return best;
	}

	// --- FX rendering ---
	private static void spawnCurrentFxChain(Entity execAs, String currentFxId, String currentTail, Vec3 start, Vec3 end) {
		// Samples the start-to-end segment every step blocks and issues one block-mode FX at each
		// sample's block. Example: dist 4.6 with step 1 gives floor 4, so five samples at 0 to 4
		// blocks, the last 0.6 short of end. Two samples in one block each issue a command.
		if (execAs == null)
			return;
		if (currentFxId == null || currentFxId.isEmpty())
			return;

		// One photon FX command per step along the segment, snapped to the block grid.
		if (currentTail == null)
			currentTail = "";

		double step = CHAIN_STEP_BLOCKS;
		// The floor on step keeps the loop count finite if CHAIN_STEP_BLOCKS is set to zero or a
		// negative value.
		if (step <= 0.05)
			step = 0.05;

		double dist = start.m_82554_(end);
		// A very short segment gives steps = 0, which still issues one FX at start.
		if (dist < 0.01)
			dist = 0.01;

		Vec3 dir = end.m_82546_(start).m_82541_();
		int steps = (int) Math.floor(dist / step);
		for (int i = 0; i <= steps; i++) {
			Vec3 p = start.m_82549_(dir.m_82490_(i * step));
			BlockPos bp = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);

			// block mode (grid). Extra tail args are optional and come from the top customization block.
			runCommandAsEntityPerm4(execAs,
					"/photon fx " + currentFxId + " block "
							+ bp.m_123341_() + " " + bp.m_123342_() + " " + bp.m_123343_()
							+ currentTail);
		}
	}

	// --- Mode 1 area ---
	private static java.util.List<LivingEntity> getMode1AffectedTargets(ServerLevel world, LivingEntity player, LivingEntity mainTarget, Vec3 start, Vec3 end) {
		// The main target is always added first. Another entity qualifies when its mid-height
		// point is within MODE1_CHAIN_HIT_RADIUS of the segment. The AABB of both ends grown by
		// that radius contains every point that can pass the exact test, so it works as a
		// prefilter.
		java.util.List<LivingEntity> affected = new java.util.ArrayList<>();
		if (mainTarget != null)
			affected.add(mainTarget);

		AABB searchBox = new AABB(start, end).m_82400_(MODE1_CHAIN_HIT_RADIUS);
		java.util.List<LivingEntity> list = world.m_6443_(LivingEntity.class, searchBox, e -> e != null && e.m_6084_());
		for (LivingEntity it : list) {
			// Skipping the main target keeps it from being listed, and so hit, twice.
			if (it == player || it == mainTarget)
				continue;
			Vec3 mid = it.m_20182_().m_82520_(0.0, it.m_20206_() * 0.5, 0.0);
			if (distancePointToSegment(mid, start, end) <= MODE1_CHAIN_HIT_RADIUS)
				affected.add(it);
		}
		return affected;
	}

	// --- Mode 4 targets ---
	private static java.util.List<LivingEntity> getMode4Targets(ServerLevel world, LivingEntity player) {
		// The search cube is centred on the caster's base position rather than the eye. The
		// candidate list keeps only living, electrified entities other than the caster.
		AABB searchBox = new AABB(player.m_20182_(), player.m_20182_()).m_82400_(MODE4_RANGE);
		java.util.List<LivingEntity> targets = new java.util.ArrayList<>();
		java.util.List<LivingEntity> list = world.m_6443_(LivingEntity.class, searchBox, e -> e != null && e.m_6084_());
		for (LivingEntity it : list) {
			if (it == player)
				continue;
			if (!hasElectrified(it))
				continue;
			if (player.m_20270_(it) > MODE4_RANGE)
				continue;
			targets.add(it);
		}
		return targets;
	}

	// --- Mode 3 area ---
	private static java.util.List<LivingEntity> getMode3AffectedTargets(ServerLevel world, LivingEntity player) {
		// The box spans 16 × 9 × 16 around the caster. isInsideMode3Area then decides membership,
		// rounding the horizontal square down to a circle.
		AABB searchBox = new AABB(
				player.m_20185_() - MODE3_AOE_XZ, player.m_20186_() - MODE3_AOE_Y_DOWN, player.m_20189_() - MODE3_AOE_XZ,
				player.m_20185_() + MODE3_AOE_XZ, player.m_20186_() + MODE3_AOE_Y_UP, player.m_20189_() + MODE3_AOE_XZ);

		java.util.List<LivingEntity> affected = new java.util.ArrayList<>();
		java.util.List<LivingEntity> list =
				world.m_6443_(LivingEntity.class, searchBox, e -> e != null && e.m_6084_());
		for (LivingEntity it : list) {
			if (it == player)
				continue;
			if (isInsideMode3Area(player, it.m_20182_().m_82520_(0.0, it.m_20206_() * 0.5, 0.0)))
				affected.add(it);
		}
		return affected;
	}

	private static boolean isInsideMode3Area(LivingEntity player, Vec3 point) {
		// Example: a mid-point 6 east and 6 north lies at ≈ 8.49 horizontally, so it is rejected
		// despite being inside the box. dy 5 passes, while dy -3.5 fails the 3-block downward
		// limit.
		double dx = point.f_82479_ - player.m_20185_();
		double dz = point.f_82481_ - player.m_20189_();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		if (horizontal > MODE3_AOE_XZ)
			return false;

		double dy = point.f_82480_ - player.m_20186_();
		if (dy >= 0.0)
			return dy <= MODE3_AOE_Y_UP;
		return -dy <= MODE3_AOE_Y_DOWN;
	}

	// --- Effect utils ---
	// Mode 3 : renvoie la version max d'electrified presente dans la zone.
	// 0 = aucun, 1 = amp0, 2 = amp1, 3 = amp2+
	private static int getMode3HighestElectrifiedVersion(java.util.List<LivingEntity> targets) {
		// An empty list yields 0, which selects the NONE caster FX and the ×0.5 multiplier.
		int bestVersion = 0;
		for (LivingEntity target : targets) {
			int version = getElectrifiedVersion(target);
			if (version > bestVersion)
				bestVersion = version;
		}
		return bestVersion;
	}

	// 0 = pas d'electrified, 1 = amp0, 2 = amp1, 3 = amp2+
	private static int getElectrifiedVersion(LivingEntity target) {
		// Returns amp + 1 capped at 3, keeping "absent" (0) distinct from amp 0 (1). If the effect
		// id is not registered, every entity reads as 0.
		MobEffect electrified =
				ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(ELECTRIFIED_EFFECT_ID));
		if (electrified != null && target.m_21023_(electrified)) {
			int amp = target.m_21124_(electrified).m_19564_();
			if (amp <= 0)
				return 1;
			if (amp == 1)
				return 2;
			return 3;
		}
		return 0;
	}

	private static void applyMode3Amp2PlusEffects(LivingEntity target) {
		runCommandAsEntityPerm4(target,
				"/effect give @s cursedfate:ability_disable " + MODE3_AMP2PLUS_ABILITY_DISABLE_SECONDS + " 0 true");
		runCommandAsEntityPerm4(target,
				"/effect give @s minecraft:slowness " + MODE3_AMP2PLUS_SLOWNESS_SECONDS
						+ " " + MODE3_AMP2PLUS_SLOWNESS_AMPLIFIER + " true");
	}

	private static double distancePointToSegment(Vec3 point, Vec3 start, Vec3 end) {
		// Projects the point onto the segment and clamps t to [0, 1]. Example: start (0,0,0), end
		// (10,0,0), point (12,1,0) gives t = 1.2, clamped to 1, so closest is (10,0,0) and the
		// distance is √5 ≈ 2.24.
		Vec3 seg = end.m_82546_(start);
		double segLen2 = seg.m_82556_();
		// A degenerate segment falls back to plain distance from start.
		if (segLen2 < 1.0e-7)
			return point.m_82554_(start);

		double t = point.m_82546_(start).m_82526_(seg) / segLen2;
		t = Math.max(0.0, Math.min(1.0, t));
		Vec3 closest = start.m_82549_(seg.m_82490_(t));
		return point.m_82554_(closest);
	}

	private static boolean hasElectrified(LivingEntity target) {
		MobEffect electrified =
				ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(ELECTRIFIED_EFFECT_ID));
		return electrified != null && target.m_21023_(electrified);
	}

	// 0 = amp0 ou pas d'electrified, 1 = amp1, 2 = amp2+
	private static int getElectrifiedAmpBucket(LivingEntity target) {
		// Unlike getElectrifiedVersion, "absent" and amp 0 both map to 0, so callers that need
		// presence must test it separately.
		MobEffect electrified =
				ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(ELECTRIFIED_EFFECT_ID));
		if (electrified != null && target.m_21023_(electrified)) {
			int amp = target.m_21124_(electrified).m_19564_();
			if (amp <= 0)
				return 0;
			if (amp == 1)
				return 1;
			return 2;
		}
		return 0;
	}

	private static void removeElectrified(LivingEntity target) {
		MobEffect electrified =
				ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(ELECTRIFIED_EFFECT_ID));
		// An unregistered effect id makes this a no-op, in line with the other lookups that then
		// report no electrified.
		if (electrified != null)
			target.m_21195_(electrified);
	}

	private static double getMode1BaseDamageMultiplier(int ampBucket) {
		if (ampBucket >= 2)
			return MODE1_BASE_DAMAGE_MULT_AMP2PLUS;
		if (ampBucket == 1)
			return MODE1_BASE_DAMAGE_MULT_AMP1;
		return MODE1_BASE_DAMAGE_MULT_AMP0;
	}

	private static double getMode4BaseDamageMultiplier(int ampBucket) {
		if (ampBucket >= 2)
			return MODE4_BASE_DAMAGE_MULT_AMP2PLUS;
		if (ampBucket == 1)
			return MODE4_BASE_DAMAGE_MULT_AMP1;
		return MODE4_BASE_DAMAGE_MULT_AMP0;
	}

	/**
	 * Version 0 gives the reduced ×0.5, the only path where a hit deals less than base damage.
	 */
	private static double getMode3BaseDamageMultiplier(int version) {
		if (version >= 3)
			return MODE3_BASE_DAMAGE_MULT_AMP2PLUS;
		if (version == 2)
			return MODE3_BASE_DAMAGE_MULT_AMP1;
		if (version == 1)
			return MODE3_BASE_DAMAGE_MULT_AMP0;
		return MODE3_BASE_DAMAGE_MULT_NONE;
	}

	/**
	 * Every mode except 2 gets the mode 1 constant. The tail and offset getters below split the
	 * same two ways.
	 */
	private static String getCasterFxId(int mode) {
		return mode == 2 ? MODE2_CASTER_FX_ID : MODE1_CASTER_FX_ID;
	}

	private static String getEnemyFxId(int mode) {
		return mode == 2 ? MODE2_ENEMY_FX_ID : MODE1_ENEMY_FX_ID;
	}

	/**
	 * Mode 2 ignores the bucket; otherwise the bucket picks one of three chain FX.
	 */
	private static String getCurrentFxId(int mode, int mode1AmpBucket) {
		if (mode == 2)
			return MODE2_CURRENT_FX_ID;
		if (mode1AmpBucket >= 2)
			return MODE1_CURRENT_FX_ID_AMP2PLUS;
		if (mode1AmpBucket == 1)
			return MODE1_CURRENT_FX_ID_AMP1;
		return MODE1_CURRENT_FX_ID_AMP0;
	}

	// Mode 3 swaps the caster FX based on the strongest electrified version detected in range.
	private static String getMode3CasterFxId(int version) {
		if (version >= 3)
			return MODE3_CASTER_FX_ID_AMP2PLUS;
		if (version == 2)
			return MODE3_CASTER_FX_ID_AMP1;
		if (version == 1)
			return MODE3_CASTER_FX_ID_AMP0;
		return MODE3_CASTER_FX_ID_NONE;
	}

	private static String getCasterFxTail(int mode) {
		return mode == 2 ? MODE2_CASTER_FX_TAIL : MODE1_CASTER_FX_TAIL;
	}

	private static String getEnemyFxTail(int mode) {
		return mode == 2 ? MODE2_ENEMY_FX_TAIL : MODE1_ENEMY_FX_TAIL;
	}

	private static String getCurrentFxTail(int mode) {
		return mode == 2 ? MODE2_CURRENT_FX_TAIL : MODE1_CURRENT_FX_TAIL;
	}

	private static double getChainCasterYOffset(int mode) {
		return mode == 2 ? MODE2_CHAIN_CASTER_Y_OFFSET : MODE1_CHAIN_CASTER_Y_OFFSET;
	}

	private static double getChainTargetYOffset(int mode) {
		return mode == 2 ? MODE2_CHAIN_TARGET_Y_OFFSET : MODE1_CHAIN_TARGET_Y_OFFSET;
	}

	private static double getBoostValFromDatapack(Entity execAs) {
		// Runs INNATE_BOOST_CMD as the entity at level 4 through a CommandSource that appends
		// every message it receives to a buffer. It then parses the trimmed buffer as a double,
		// and any unparseable output yields 0.0.
		if (execAs == null)
			return 0.0;
		Level _lvl = execAs.m_9236_();
		if (_lvl.m_5776_() || execAs.m_20194_() == null)
			return 0.0;

		String boostStr = new Object() {
			public String getResult(Entity _ent, String _command) {
				StringBuilder _result = new StringBuilder();
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					CommandSource _dataConsumer = new CommandSource() {
						public void m_213846_(Component message) {
							_result.append(message.getString());
						}

						public boolean m_6999_() {
							return true;
						}

						public boolean m_7028_() {
							return true;
						}

						public boolean m_6102_() {
							return false;
						}
					};
					// The stack's output is _dataConsumer, so the command's feedback lands in the
					// buffer instead of reaching players.
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(_dataConsumer, _ent.m_20182_(), _ent.m_20155_(),
									_ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
									_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							_command);
				}
				return _result.toString();
			}
		}.getResult(execAs, INNATE_BOOST_CMD);

		try {
			return Double.parseDouble(boostStr.trim());
		} catch (Exception e) {
			return 0.0;
		}
	}

	private static void runCommandAsEntityPerm4(Entity execAs, String command) {
		// Executes as the entity, at its position and level, with permission 4. Off a server, or
		// without one attached, it returns silently, so every effect in this class depends on
		// server-side calls.
		if (execAs == null)
			return;
		Level _lvl = execAs.m_9236_();
		if (_lvl.m_5776_() || execAs.m_20194_() == null)
			return;
		execAs.m_20194_().m_129892_().m_230957_(
				new CommandSourceStack(CommandSource.f_80164_, execAs.m_20182_(), execAs.m_20155_(),
						execAs.m_9236_() instanceof ServerLevel ? (ServerLevel) execAs.m_9236_() : null, 4,
						execAs.m_7755_().getString(), execAs.m_5446_(), execAs.m_9236_().m_7654_(),
						execAs),
				command);
	}
}
