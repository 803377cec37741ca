/*
 * Runs one server-side tick for an effect entity whose behaviour is picked by the integer mode in
 * its persistent data. Mode 1 is a projectile whose vertical motion drops each tick and which
 * switches to a one-shot hit phase. Mode 2 is an area pulse pinned to its spawn point. Mode 3
 * follows the owner's view, locks in place and then fires a beam. execute bumps a life counter and
 * dispatches to the handler, and all state between ticks lives in KashimoFx2 persistent-data keys.
 * Mode, spawn coordinates, direction, base damage and owner UUID are read here but never written,
 * so they must be set at spawn. Damage runs as a /cursedfate command per target, effects as
 * /photon commands, and block breaking is gated by a game rule.
 */
package com.evdevex.kashimoaddon.procedures;

import com.evdevex.kashimoaddon.init.KashimoModGameRules;
import com.mojang.brigadier.StringReader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only static constants and helpers; every per-entity value lives in that entity's
 * persistent data, so one class serves all such entities at once.
 */
public class RoslonFxEntity2OnEntityTickUpdateProcedure {

    private static final String ENTITY_ID = "kashimo:roslon_fx_entity_2";

    // =========================
    // MODE 1
    // =========================
    private static final double MODE1_FLIGHT_BREAK_RADIUS_XZ = 3.0;
    /**
     * With the horizontal radius of 3.0 this makes the flight-breaking volume a sphere of radius 3
     * around the projectile.
     */
    private static final double MODE1_FLIGHT_BREAK_RADIUS_Y = 3.0;
    /**
     * Lifetime cap on blocks broken in flight, counted in KashimoFx2BrokenBlocks; each tick's
     * break gets only what is left (1480 already broken leaves 20), and reaching the cap forces
     * the hit phase.
     */
    private static final int MODE1_FLIGHT_BREAK_BUDGET_TOTAL = 1500;
    /**
     * Blocks whose m_60800_ value is negative or above this are skipped in flight; the hit, mode 2
     * and mode 3 caps below use the same rule.
     */
    private static final double MODE1_FLIGHT_BREAK_MAX_HARDNESS = 2.9;
    /**
     * Compared against the pre-increment life value; at 100 the projectile bursts where it is even
     * with no contact.
     */
    private static final int MODE1_MAX_LIFE = 100;

    /**
     * Life values 0 and 1 skip flight breaking, so terrain right at the launch point is left
     * alone.
     */
    private static final int MODE1_FLIGHT_BREAK_START_TICK = 2;

    /**
     * Contact sphere: any living target other than the projectile and its owner inside it ends
     * flight.
     */
    private static final double MODE1_ENTITY_HIT_RADIUS_XZ = 3.5;
    private static final double MODE1_ENTITY_HIT_RADIUS_Y = 3.5;

    /**
     * Damage sphere of the burst, wider than the contact radius so targets near the burst point
     * are caught too.
     */
    private static final double MODE1_HIT_DAMAGE_RADIUS_XZ = 5.0;
    private static final double MODE1_HIT_DAMAGE_RADIUS_Y = 5.0;
    /**
     * Re-applied on every hit-phase tick while destruction is on; with 20 blocks per call and
     * calls at hit ages 0 through 20, at most 420 blocks go.
     */
    private static final double MODE1_HIT_BREAK_RADIUS_XZ = 5.0;
    private static final double MODE1_HIT_BREAK_RADIUS_Y = 5.0;
    private static final double MODE1_HIT_BREAK_MAX_HARDNESS = 2.9;
    private static final int MODE1_HIT_BREAK_BLOCKS_PER_TICK = 20;
    /**
     * Hit age is counted from KashimoFx2HitStartedAt; m_146870_ is called once it reaches this
     * value.
     */
    private static final int MODE1_HIT_DESPAWN_TICKS = 20;

    /**
     * A divisor of 1.0 adds the owner's innate boost to mode 1 damage in full.
     */
    private static final double MODE1_INNATE_DIVISOR = 1.0;

    // Gravedad progresiva que se resta al movimiento vertical cada tick.
    private static final double MODE1_GRAVITY_PER_TICK = 0.05;

    // =========================
    // MODE 2
    // =========================
    private static final double MODE2_PHOTON_Y_OFFSET = 0.0;

    /**
     * Mode 2 timeline in life values: 0-19 only the effect, 20-169 damage and breaking, then
     * m_146870_ at life 190.
     */
    private static final int MODE2_WARMUP_TICKS = 20;
    private static final int MODE2_ACTIVE_TICKS = 150;
    private static final int MODE2_DESPAWNING_TICKS = 20;

    /**
     * The damage ellipsoid reaches 14 horizontally, 15 above and 10 below the spawn point; which
     * vertical radius applies depends on the target's side of the centre.
     */
    private static final double MODE2_DAMAGE_RADIUS_XZ = 14.0;
    private static final double MODE2_DAMAGE_RADIUS_Y_UP = 15.0;
    private static final double MODE2_DAMAGE_RADIUS_Y_DOWN = 10.0;
    /**
     * Passed as the downward break radius; isInsideEllipsoid rejects every point below centre when
     * that radius is zero, so mode 2 only breaks blocks whose centres are at or above the entity.
     */
    private static final double MODE2_BREAK_RADIUS_Y_DOWN_OVERRIDE = 0.0;

    /**
     * Pulses land on active ages 0, 11, ..., 143, giving 14 pulses over the 150 active ticks.
     */
    private static final int MODE2_DAMAGE_INTERVAL_TICKS = 11;

    /**
     * The 30-tick effect outlasts the 11-tick pulse interval, so a target that stays inside keeps
     * it through the active window.
     */
    private static final int MODE2_SLOWNESS_TICKS = 30;
    private static final int MODE2_SLOWNESS_AMPLIFIER = 3; // nivel 4

    /**
     * For example a boost of 50 adds 5 to each mode 2 pulse.
     */
    private static final double MODE2_INNATE_DIVISOR = 10.0;

    private static final double MODE2_BREAK_MAX_HARDNESS = 2.9;
    /**
     * Blocks are taken nearest-first, so under this per-tick cap the cleared region grows outward
     * from the centre over the active ticks.
     */
    private static final int MODE2_BREAK_BLOCKS_PER_TICK = 30;

    // =========================
    // MODE 3
    // =========================
    private static final int MODE3_WARMUP_TICKS = 90;
    /**
     * The entity stays at its spawn point until life 20, then moves linearly toward the point
     * ahead of the owner's eyes, arriving at life 60.
     */
    private static final int MODE3_TRAVEL_START_DELAY_TICKS = 20;
    private static final int MODE3_TRAVEL_TICKS = 40;
    /**
     * Position and direction freeze at life 85, five ticks before the beam turns on at life 90.
     */
    private static final int MODE3_LOCK_BEFORE_ACTIVE_TICKS = 5;

    // photon:kashimo_ultimate_2_2 se dispara 5 ticks antes de que el rayo se active
    private static final int MODE3_PHOTON2_ACTIVE_TIMING = -5;

    /**
     * Distance along the owner's look vector from its eye position where the entity sits during
     * warmup.
     */
    private static final double MODE3_HEAD_FOLLOW_DISTANCE = 3.0;
    private static final double MODE3_HEAD_FOLLOW_Y_OFFSET = 0.0;

    /**
     * The beam fires for life 90-189, and m_146870_ follows at life 205.
     */
    private static final int MODE3_ACTIVE_TICKS = 100;
    private static final int MODE3_DESPAWN_DELAY_TICKS = 15;

    /**
     * The beam segment runs from 3 to 110 blocks along the locked direction, starting at the
     * locked position, with a 5-block radius for both damage and breaking.
     */
    private static final double MODE3_LENGTH = 110.0;
    private static final double MODE3_START_RANGE_OVERRIDE = 3.0;
    private static final double MODE3_WIDTH_RADIUS = 5.0;
    /**
     * Active ages 0, 11, ..., 99 give 10 beam pulses.
     */
    private static final int MODE3_DAMAGE_INTERVAL_TICKS = 11;
    private static final double MODE3_INNATE_DIVISOR = 5.0;
    private static final double MODE3_BREAK_MAX_HARDNESS = 2.9;
    /**
     * One budget for the whole sweep along the beam each tick, not per sample sphere.
     */
    private static final int MODE3_BREAK_BLOCKS_PER_TICK = 100;

    /**
     * Returns before any mode work when the entity is null or its level is not a ServerLevel.
     */
    public static void execute(Entity entity) {
        if (entity == null) return;

        // Runs before the server check, so this call happens on both sides every tick.
        entity.m_20095_();

        if (!(entity.m_9236_() instanceof ServerLevel serverLevel)) return;

        // Handlers get the value read before the increment, while anything reading KashimoFx2Life
        // later in the same tick, such as startMode1Hit, sees one more.
        int life = entity.getPersistentData().m_128451_("KashimoFx2Life");
        entity.getPersistentData().m_128405_("KashimoFx2Life", life + 1);

        // A mode other than 1, 2 or 3 leaves the entity doing nothing beyond counting.
        int mode = entity.getPersistentData().m_128451_("KashimoFx2Mode");

        if (mode == 1) {
            handleMode1(serverLevel, entity, life);
        } else if (mode == 2) {
            handleMode2(serverLevel, entity, life);
        } else if (mode == 3) {
            handleMode3(serverLevel, entity, life);
        }
    }

    // =========================================================
    // MODE 1
    // =========================================================
    private static void handleMode1(ServerLevel serverLevel, Entity entity, int life) {
        // The trail effect and the first saved position are set up once, when life is 1.
        if (life == 1) {
            runPhotonFxOnEntity(entity, "photon:kashimo_ab2_4", 0.0, 0.0, 0.0, 0.0, false);
            storeMode1PreviousPosition(entity);
        }

        // Once the hit flag is set, flight logic is skipped for the rest of the entity's life.
        if (entity.getPersistentData().m_128471_("KashimoFx2Hit")) {
            handleMode1Hit(serverLevel, entity, life);
            return;
        }

        // Seeds the stored motion on the first flight tick from the entity's velocity; a near-zero
        // velocity falls back to the unit stored direction, so such a launch moves one block per
        // tick.
        if (!entity.getPersistentData().m_128441_("KashimoFx2MotionX")) {
            Vec3 initialMotion = entity.m_20184_();
            if (initialMotion.m_82556_() < 1.0E-7) {
                initialMotion = getStoredDirection(entity);
            }
            storeMode1Motion(entity, initialMotion);
        }

        // Every handler sets these three flags each tick; movement comes from placing the entity
        // with m_6021_ from the stored motion while its own velocity is zeroed.
        entity.f_19794_ = true;
        entity.m_20242_(true);
        entity.f_19864_ = true;

        Vec3 currentPosition = entity.m_20182_();
        Vec3 motion = getMode1Motion(entity);
        // Example: at (0,64,0) with stored motion (1,-0.1,0) the next position is (1,63.9,0).
        Vec3 nextPosition = currentPosition.m_82549_(motion);

        // The path is swept for blocking blocks only when destruction is off; with it on, the
        // projectile moves through terrain and breaks it instead.
        if (!isWorldDestructionEnabled(serverLevel)) {
            Vec3 blockHitPos = findFirstMode1BlockingPoint(serverLevel, currentPosition, nextPosition);
            if (blockHitPos != null) {
                // Bursts at the sampled point found inside the block rather than at the intended
                // next position.
                startMode1Hit(serverLevel, entity, blockHitPos);
                return;
            }
        }

        entity.m_6021_(nextPosition.f_82479_, nextPosition.f_82480_, nextPosition.f_82481_);
        entity.m_20256_(Vec3.f_82478_);

        if (life >= MODE1_FLIGHT_BREAK_START_TICK) {
            // What is left of the 1500 total; destroyBlocksAroundEntity returns 0 when this is
            // zero or below.
            int remainingBudget = MODE1_FLIGHT_BREAK_BUDGET_TOTAL - entity.getPersistentData().m_128451_("KashimoFx2BrokenBlocks");
            int destroyed = destroyBlocksAroundEntity(
                    serverLevel,
                    entity,
                    MODE1_FLIGHT_BREAK_RADIUS_XZ,
                    MODE1_FLIGHT_BREAK_RADIUS_Y,
                    MODE1_FLIGHT_BREAK_MAX_HARDNESS,
                    remainingBudget,
                    true
            );

            // Passing the remaining budget as the limit keeps this running total from going over
            // 1500.
            entity.getPersistentData().m_128405_(
                    "KashimoFx2BrokenBlocks",
                    entity.getPersistentData().m_128451_("KashimoFx2BrokenBlocks") + destroyed
            );

            // Reaching the cap ends flight at the current position, the same as a contact.
            if (entity.getPersistentData().m_128451_("KashimoFx2BrokenBlocks") >= MODE1_FLIGHT_BREAK_BUDGET_TOTAL) {
                startMode1Hit(serverLevel, entity, entity.m_20182_());
                return;
            }
        }

        // The owner is looked up each tick and excluded from contact, so the projectile does not
        // burst on the entity that fired it.
        Entity owner = getOwner(serverLevel, entity);
        // The box query is a coarse pre-filter; the ellipsoid test on each target's position
        // coordinates decides contact, and equal up and down radii make it a sphere.
        List<LivingEntity> hitTargets = serverLevel.m_6443_(
                LivingEntity.class,
                new AABB(
                        entity.m_20185_() - MODE1_ENTITY_HIT_RADIUS_XZ,
                        entity.m_20186_() - MODE1_ENTITY_HIT_RADIUS_Y,
                        entity.m_20189_() - MODE1_ENTITY_HIT_RADIUS_XZ,
                        entity.m_20185_() + MODE1_ENTITY_HIT_RADIUS_XZ,
                        entity.m_20186_() + MODE1_ENTITY_HIT_RADIUS_Y,
                        entity.m_20189_() + MODE1_ENTITY_HIT_RADIUS_XZ
                ),
                e -> e != null
                        && e.m_6084_()
                        && e != entity
                        && e != owner
                        && isInsideEllipsoid(
                        entity.m_20182_(),
                        e.m_20185_(),
                        e.m_20186_(),
                        e.m_20189_(),
                        MODE1_ENTITY_HIT_RADIUS_XZ,
                        MODE1_ENTITY_HIT_RADIUS_Y,
                        MODE1_ENTITY_HIT_RADIUS_Y
                )
        );

        if (!hitTargets.isEmpty()) {
            startMode1Hit(serverLevel, entity, entity.m_20182_());
            return;
        }

        // Time-out path: at life 100 the projectile bursts in place, just as on contact.
        if (life >= MODE1_MAX_LIFE) {
            startMode1Hit(serverLevel, entity, entity.m_20182_());
            return;
        }

        // Stored only on ticks that keep flying, so the next tick's motion already has gravity
        // applied: vertical motion 0 becomes -0.05, then -0.10, and so on.
        storeMode1PreviousPosition(entity);
        storeMode1Motion(entity, new Vec3(motion.f_82479_, motion.f_82480_ - MODE1_GRAVITY_PER_TICK, motion.f_82481_));
    }

    private static void startMode1Hit(ServerLevel serverLevel, Entity entity) {
        startMode1Hit(serverLevel, entity, entity.m_20182_());
    }

    /**
     * The flag check makes this one-shot, so damage, effects and sound run only once even if
     * several paths ask for a hit.
     */
    private static void startMode1Hit(ServerLevel serverLevel, Entity entity, Vec3 hitPosition) {
        if (entity.getPersistentData().m_128471_("KashimoFx2Hit")) return;

        entity.getPersistentData().m_128379_("KashimoFx2Hit", true);
        // Records the already-incremented counter, so on the next tick handleMode1Hit computes a
        // hit age of 0.
        entity.getPersistentData().m_128405_("KashimoFx2HitStartedAt", entity.getPersistentData().m_128451_("KashimoFx2Life"));

        entity.m_20256_(Vec3.f_82478_);

        entity.f_19794_ = true;
        entity.m_20242_(true);
        entity.f_19864_ = true;

        // The entity moves to the burst point before damage, so the sphere is centred on the
        // contact sample rather than the last flight position.
        entity.m_6021_(hitPosition.f_82479_, hitPosition.f_82480_, hitPosition.f_82481_);
        storeMode1PreviousPosition(entity);

        // Equal up and down radii make this a 5-block damage sphere.
        dealAreaDamageEllipsoid(
                serverLevel,
                entity,
                MODE1_HIT_DAMAGE_RADIUS_XZ,
                MODE1_HIT_DAMAGE_RADIUS_Y,
                MODE1_HIT_DAMAGE_RADIUS_Y,
                MODE1_INNATE_DIVISOR
        );

        // Starts the burst effect at the entity's block coordinates, then removes the trail effect
        // started at life 1.
        runPhotonFxOnBlockExact(entity);
        runCommandAsEntity(entity, "/photon fx remove entity @s false photon:kashimo_ab2_4");

        // playSound returns quietly if this id is not registered.
        playSound(serverLevel, entity.m_20182_(), "kashimo:explosionhit", 4.0F, 1.0F);
    }

    /**
     * Runs every tick after the burst: keeps the entity pinned, keeps breaking while destruction
     * is on, and calls m_146870_ once the hit age reaches 20.
     */
    private static void handleMode1Hit(ServerLevel serverLevel, Entity entity, int life) {
        entity.m_20256_(Vec3.f_82478_);
        entity.f_19794_ = true;
        entity.m_20242_(true);
        entity.f_19864_ = true;

        int hitStartedAt = entity.getPersistentData().m_128451_("KashimoFx2HitStartedAt");
        int hitAge = life - hitStartedAt;

        // This breaking does not draw on the 1500-block flight budget.
        if (isWorldDestructionEnabled(serverLevel)) {
            destroyBlocksEllipsoid(
                    serverLevel,
                    entity.m_20182_(),
                    MODE1_HIT_BREAK_RADIUS_XZ,
                    MODE1_HIT_BREAK_RADIUS_Y,
                    MODE1_HIT_BREAK_RADIUS_Y,
                    MODE1_HIT_BREAK_MAX_HARDNESS,
                    MODE1_HIT_BREAK_BLOCKS_PER_TICK
            );
        }

        if (hitAge >= MODE1_HIT_DESPAWN_TICKS) {
            entity.m_146870_();
        }
    }

    // =========================================================
    // MODE 2
    // =========================================================
    private static void handleMode2(ServerLevel serverLevel, Entity entity, int life) {
        // Pinned to the stored spawn coordinates every tick, whatever velocity the entity was
        // given.
        lockEntityToSpawn(entity);

        if (life == 1) {
            runPhotonFxOnEntity(entity, "photon:kashimo_ultimate_1_1", 0.0, MODE2_PHOTON_Y_OFFSET, 0.0, 0.0, false);
        }

        // With 20-169 active and 170 onward despawning, the two flags never hold together, and
        // neither holds before life 20.
        boolean active = life >= MODE2_WARMUP_TICKS && life < (MODE2_WARMUP_TICKS + MODE2_ACTIVE_TICKS);
        boolean despawning = life >= (MODE2_WARMUP_TICKS + MODE2_ACTIVE_TICKS);

        if (active) {
            int activeAge = life - MODE2_WARMUP_TICKS;
            // Math.max keeps a zero interval from dividing by zero; with 11, pulses fall on life
            // 20, 31, 42 and so on.
            if (activeAge % Math.max(1, MODE2_DAMAGE_INTERVAL_TICKS) == 0) {
                dealMode2AreaDamageEllipsoid(serverLevel, entity);
            }

            // Breaking runs on every active tick, not just pulse ticks, at up to 30 blocks each.
            if (isWorldDestructionEnabled(serverLevel)) {
                destroyBlocksEllipsoid(
                        serverLevel,
                        entity.m_20182_(),
                        MODE2_DAMAGE_RADIUS_XZ,
                        MODE2_DAMAGE_RADIUS_Y_UP,
                        MODE2_BREAK_RADIUS_Y_DOWN_OVERRIDE,
                        MODE2_BREAK_MAX_HARDNESS,
                        MODE2_BREAK_BLOCKS_PER_TICK
                );
            }
        }

        if (despawning) {
            int despawnAge = life - (MODE2_WARMUP_TICKS + MODE2_ACTIVE_TICKS);
            if (despawnAge >= MODE2_DESPAWNING_TICKS) {
                entity.m_146870_();
            }
        }
    }

    // =========================================================
    // MODE 3
    // =========================================================
    private static int getMode3Photon2TriggerLife() {
        return Math.max(0, MODE3_WARMUP_TICKS + MODE3_PHOTON2_ACTIVE_TIMING);
    }

    /**
     * By life value: up to 84 the entity follows the owner's view, at 85 the pose locks and the
     * second effect starts, 90-189 fires the beam, and at 205 m_146870_ is called.
     */
    private static void handleMode3(ServerLevel serverLevel, Entity entity, int life) {
        entity.m_20256_(Vec3.f_82478_);
        entity.f_19794_ = true;
        entity.m_20242_(true);
        entity.f_19864_ = true;

        Entity owner = getOwner(serverLevel, entity);

        // Guarded by a flag, not a life check, so the first effect starts on the first tick this
        // handler runs.
        if (!entity.getPersistentData().m_128471_("KashimoFx2Mode3PhotonApplied")) {
            runPhotonFxOnEntityLook(entity, "photon:kashimo_ultimate_2_1");
            entity.getPersistentData().m_128379_("KashimoFx2Mode3PhotonApplied", true);
        }

        boolean active = life >= MODE3_WARMUP_TICKS && life < (MODE3_WARMUP_TICKS + MODE3_ACTIVE_TICKS);
        boolean despawning = life >= (MODE3_WARMUP_TICKS + MODE3_ACTIVE_TICKS);
        boolean shouldLockNow = life >= Math.max(0, MODE3_WARMUP_TICKS - MODE3_LOCK_BEFORE_ACTIVE_TICKS);

        int photon2TriggerLife = getMode3Photon2TriggerLife();

        // photon:kashimo_ultimate_2_2: se dispara 5 ticks antes de que el rayo se active
        if (!entity.getPersistentData().m_128471_("KashimoFx2Mode3Photon2Applied") && life == photon2TriggerLife) {
            // This runs before the lock further down, so at life 85 the lock is not yet stored and
            // the direction comes from the owner's look, the same source the lock reads on that
            // tick.
            Vec3 photon2Dir;
            if (entity.getPersistentData().m_128471_("KashimoFx2Mode3Locked")) {
                photon2Dir = new Vec3(
                        entity.getPersistentData().m_128459_("KashimoFx2Mode3LockedDirX"),
                        entity.getPersistentData().m_128459_("KashimoFx2Mode3LockedDirY"),
                        entity.getPersistentData().m_128459_("KashimoFx2Mode3LockedDirZ")
                );
            } else {
                photon2Dir = owner != null ? owner.m_20154_() : getStoredDirection(entity);
            }

            // Falls back to the stored direction and then to +X, so the normalise below gets a
            // non-zero vector.
            if (photon2Dir.m_82556_() < 1.0E-7) {
                photon2Dir = getStoredDirection(entity);
            }
            if (photon2Dir.m_82556_() < 1.0E-7) {
                photon2Dir = new Vec3(1.0, 0.0, 0.0);
            }
            photon2Dir = photon2Dir.m_82541_();

            runPhotonFxOnEntity(
                    entity,
                    "photon:kashimo_ultimate_2_2",
                    0.0,
                    0.0,
                    getPhotonYRot(photon2Dir),
                    getPhotonZRot(photon2Dir),
                    false
            );

            entity.getPersistentData().m_128379_("KashimoFx2Mode3Photon2Applied", true);
        }

        // Warmup ends the tick here; nothing is damaged or broken before life 90.
        if (!active && !despawning) {
            if (shouldLockNow) {
                lockMode3StateIfNeeded(entity, owner);
                applyLockedMode3State(entity);
            } else {
                updateMode3WarmupFollow(entity, owner, life);
            }
            return;
        }

        // If no lock was stored by life 85, it is taken now from the current position and the
        // owner's look.
        lockMode3StateIfNeeded(entity, owner);

        Vec3 start = new Vec3(
                entity.getPersistentData().m_128459_("KashimoFx2Mode3LockedX"),
                entity.getPersistentData().m_128459_("KashimoFx2Mode3LockedY"),
                entity.getPersistentData().m_128459_("KashimoFx2Mode3LockedZ")
        );

        Vec3 dir = new Vec3(
                entity.getPersistentData().m_128459_("KashimoFx2Mode3LockedDirX"),
                entity.getPersistentData().m_128459_("KashimoFx2Mode3LockedDirY"),
                entity.getPersistentData().m_128459_("KashimoFx2Mode3LockedDirZ")
        );

        // A zero stored direction falls back to the unit stored direction before normalising.
        if (dir.m_82556_() < 1.0E-7) {
            dir = getStoredDirection(entity);
        }
        dir = dir.m_82541_();

        applyLockedMode3State(entity);

        // Damage and breaking begin 3 blocks out from the locked point: from (0,64,0) facing
        // (1,0,0) the segment runs from (3,64,0) to (110,64,0).
        Vec3 beamStart = start.m_82549_(dir.m_82490_(MODE3_START_RANGE_OVERRIDE));
        Vec3 end = start.m_82549_(dir.m_82490_(MODE3_LENGTH));

        if (active) {
            int activeAge = life - MODE3_WARMUP_TICKS;
            if (activeAge % Math.max(1, MODE3_DAMAGE_INTERVAL_TICKS) == 0) {
                dealBeamDamage(serverLevel, entity, beamStart, end, MODE3_WIDTH_RADIUS, MODE3_INNATE_DIVISOR);
            }

            if (isWorldDestructionEnabled(serverLevel)) {
                destroyBeamBlocks(serverLevel, beamStart, end, MODE3_WIDTH_RADIUS, MODE3_BREAK_MAX_HARDNESS, MODE3_BREAK_BLOCKS_PER_TICK);
            }
        }

        // Despawn follows 15 ticks after the beam window, at life 205.
        if (despawning) {
            int despawnAge = life - (MODE3_WARMUP_TICKS + MODE3_ACTIVE_TICKS);
            if (despawnAge >= MODE3_DESPAWN_DELAY_TICKS) {
                entity.m_146870_();
            }
        }
    }

    /**
     * Writes the lock once, namely position, normalised direction and the entity's yaw and pitch;
     * later calls stop at the flag check.
     */
    private static void lockMode3StateIfNeeded(Entity entity, Entity owner) {
        if (entity.getPersistentData().m_128471_("KashimoFx2Mode3Locked")) return;

        Vec3 lockedPos = entity.m_20182_();
        // Uses the owner's look when the owner is found, otherwise the stored spawn direction.
        Vec3 lockedDir = owner != null ? owner.m_20154_() : getStoredDirection(entity);

        if (lockedDir.m_82556_() < 1.0E-7) {
            lockedDir = getStoredDirection(entity);
        }
        lockedDir = lockedDir.m_82541_();

        entity.getPersistentData().m_128379_("KashimoFx2Mode3Locked", true);
        entity.getPersistentData().m_128347_("KashimoFx2Mode3LockedX", lockedPos.f_82479_);
        entity.getPersistentData().m_128347_("KashimoFx2Mode3LockedY", lockedPos.f_82480_);
        entity.getPersistentData().m_128347_("KashimoFx2Mode3LockedZ", lockedPos.f_82481_);
        entity.getPersistentData().m_128347_("KashimoFx2Mode3LockedDirX", lockedDir.f_82479_);
        entity.getPersistentData().m_128347_("KashimoFx2Mode3LockedDirY", lockedDir.f_82480_);
        entity.getPersistentData().m_128347_("KashimoFx2Mode3LockedDirZ", lockedDir.f_82481_);
        // Yaw and pitch are the entity's own, which warmup following copied from the owner on the
        // previous tick.
        entity.getPersistentData().m_128347_("KashimoFx2Mode3LockedYaw", entity.m_146908_());
        entity.getPersistentData().m_128347_("KashimoFx2Mode3LockedPitch", entity.m_146909_());
    }

    /**
     * Re-applies the locked pose every tick so the entity cannot drift or turn while the beam
     * runs.
     */
    private static void applyLockedMode3State(Entity entity) {
        double x = entity.getPersistentData().m_128459_("KashimoFx2Mode3LockedX");
        double y = entity.getPersistentData().m_128459_("KashimoFx2Mode3LockedY");
        double z = entity.getPersistentData().m_128459_("KashimoFx2Mode3LockedZ");
        float yaw = (float) entity.getPersistentData().m_128459_("KashimoFx2Mode3LockedYaw");
        float pitch = (float) entity.getPersistentData().m_128459_("KashimoFx2Mode3LockedPitch");

        entity.m_6021_(x, y, z);
        entity.m_146922_(yaw);
        entity.m_146926_(pitch);
        entity.m_5618_(yaw);
        entity.m_5616_(yaw);
    }

    /**
     * Interpolates from the stored spawn point toward a target recomputed each tick, so the entity
     * keeps tracking the owner's view during and after the travel.
     */
    private static void updateMode3WarmupFollow(Entity entity, Entity owner, int life) {
        Vec3 spawnPos = new Vec3(
                entity.getPersistentData().m_128459_("KashimoFx2SpawnX"),
                entity.getPersistentData().m_128459_("KashimoFx2SpawnY"),
                entity.getPersistentData().m_128459_("KashimoFx2SpawnZ")
        );

        Vec3 targetPos = getMode3TargetFollowPosition(entity, owner);

        double progress;
        if (life < MODE3_TRAVEL_START_DELAY_TICKS) {
            progress = 0.0D;
        } else {
            int travelAge = life - MODE3_TRAVEL_START_DELAY_TICKS;
            // Example: at life 40 travelAge is 20 and progress is 0.5, halfway between spawn and
            // target; from life 60 progress stays at 1.
            progress = Math.min(1.0D, Math.max(0.0D, travelAge / (double) Math.max(1, MODE3_TRAVEL_TICKS)));
        }

        Vec3 currentPos = spawnPos.m_165921_(targetPos, progress);
        entity.m_6021_(currentPos.f_82479_, currentPos.f_82480_, currentPos.f_82481_);

        // Without an owner the entity copies its own rotation, so it keeps what it had.
        Entity rotationSource = owner != null ? owner : entity;
        float yaw = rotationSource.m_146908_();
        float pitch = rotationSource.m_146909_();
        entity.m_146922_(yaw);
        entity.m_146926_(pitch);
        entity.m_5618_(yaw);
        entity.m_5616_(yaw);
    }

    /**
     * Uses the owner's eye position and look, or the entity's own when no owner is found; the look
     * falls back to the stored direction and then +X before normalising.
     */
    private static Vec3 getMode3TargetFollowPosition(Entity entity, Entity owner) {
        Entity source = owner != null ? owner : entity;
        Vec3 look = source.m_20154_();

        if (look.m_82556_() < 1.0E-7) {
            look = getStoredDirection(entity);
        }
        if (look.m_82556_() < 1.0E-7) {
            look = new Vec3(1.0, 0.0, 0.0);
        }
        look = look.m_82541_();

        Vec3 eye = source.m_146892_();
        return eye.m_82549_(look.m_82490_(MODE3_HEAD_FOLLOW_DISTANCE)).m_82520_(0.0, MODE3_HEAD_FOLLOW_Y_OFFSET, 0.0);
    }

    // =========================================================
    // MODE 1 COLLISION / FLIGHT HELPERS
    // =========================================================
    private static void storeMode1PreviousPosition(Entity entity) {
        entity.getPersistentData().m_128347_("KashimoFx2PrevX", entity.m_20185_());
        entity.getPersistentData().m_128347_("KashimoFx2PrevY", entity.m_20186_());
        entity.getPersistentData().m_128347_("KashimoFx2PrevZ", entity.m_20189_());
    }

    private static Vec3 getMode1PreviousPosition(Entity entity) {
        if (!entity.getPersistentData().m_128441_("KashimoFx2PrevX")) {
            return entity.m_20182_();
        }

        return new Vec3(
                entity.getPersistentData().m_128459_("KashimoFx2PrevX"),
                entity.getPersistentData().m_128459_("KashimoFx2PrevY"),
                entity.getPersistentData().m_128459_("KashimoFx2PrevZ")
        );
    }

    /**
     * The presence of KashimoFx2MotionX marks the motion as seeded; handleMode1 and getMode1Motion
     * both test that key.
     */
    private static void storeMode1Motion(Entity entity, Vec3 motion) {
        entity.getPersistentData().m_128347_("KashimoFx2MotionX", motion.f_82479_);
        entity.getPersistentData().m_128347_("KashimoFx2MotionY", motion.f_82480_);
        entity.getPersistentData().m_128347_("KashimoFx2MotionZ", motion.f_82481_);
    }

    /**
     * Before seeding, this mirrors the seeding rule in handleMode1: velocity, or the unit stored
     * direction if the velocity is near zero.
     */
    private static Vec3 getMode1Motion(Entity entity) {
        if (!entity.getPersistentData().m_128441_("KashimoFx2MotionX")) {
            Vec3 motion = entity.m_20184_();
            if (motion.m_82556_() < 1.0E-7) {
                motion = getStoredDirection(entity);
            }
            return motion;
        }

        return new Vec3(
                entity.getPersistentData().m_128459_("KashimoFx2MotionX"),
                entity.getPersistentData().m_128459_("KashimoFx2MotionY"),
                entity.getPersistentData().m_128459_("KashimoFx2MotionZ")
        );
    }

    /**
     * Mode 2 anchor: zeroes velocity, sets the same three flags and moves to the stored spawn
     * coordinates.
     */
    private static void lockEntityToSpawn(Entity entity) {
        entity.m_20256_(Vec3.f_82478_);
        entity.f_19794_ = true;
        entity.m_20242_(true);
        entity.f_19864_ = true;

        double sx = entity.getPersistentData().m_128459_("KashimoFx2SpawnX");
        double sy = entity.getPersistentData().m_128459_("KashimoFx2SpawnY");
        double sz = entity.getPersistentData().m_128459_("KashimoFx2SpawnZ");
        entity.m_6021_(sx, sy, sz);
    }

    /**
     * Marches from start toward end in 0.15-block steps, skipping start itself, and returns the
     * first sample that blocks; a 1-block move gives six samples, the last near 0.9, and a segment
     * under 1.0E-7 returns null at once.
     */
    private static Vec3 findFirstMode1BlockingPoint(ServerLevel serverLevel, Vec3 start, Vec3 end) {
        Vec3 delta = end.m_82546_(start);
        double distance = delta.m_82553_();
        if (distance < 1.0E-7) return null;

        Vec3 direction = delta.m_82541_();
        double step = 0.15D;

        for (double d = step; d <= distance; d += step) {
            Vec3 sample = start.m_82549_(direction.m_82490_(d));
            BlockPos pos = BlockPos.m_274446_(sample);
            BlockState state = serverLevel.m_8055_(pos);

            // Both tests must pass: a state that is not m_60795_ but whose m_60812_ shape is empty
            // does not stop the sweep.
            if (!state.m_60795_() && !state.m_60812_(serverLevel, pos).m_83281_()) {
                return sample;
            }
        }

        return null;
    }

    /**
     * Budget and game-rule gate in front of destroyBlocksEllipsoid, centred on the entity with
     * equal up and down radii; returns the number of blocks broken.
     */
    private static int destroyBlocksAroundEntity(
            ServerLevel serverLevel,
            Entity entity,
            double radiusXz,
            double radiusY,
            double maxHardness,
            int remainingBudget,
            boolean requireWorldDestruction
    ) {
        if (remainingBudget <= 0) return 0;
        if (requireWorldDestruction && !isWorldDestructionEnabled(serverLevel)) return 0;

        return destroyBlocksEllipsoid(
                serverLevel,
                entity.m_20182_(),
                radiusXz,
                radiusY,
                radiusY,
                maxHardness,
                remainingBudget
        );
    }

    /**
     * Collects blocks in the box whose centres lie in the ellipsoid and whose m_60800_ value is
     * between 0 and maxHardness, sorts them by squared distance from the centre and removes the
     * nearest up to blockLimit, returning the count.
     */
    private static int destroyBlocksEllipsoid(
            ServerLevel serverLevel,
            Vec3 center,
            double radiusXz,
            double radiusYUp,
            double radiusYDown,
            double maxHardness,
            int blockLimit
    ) {
        if (blockLimit <= 0) return 0;

        ArrayList<BlockPos> candidates = new ArrayList<>();
        // Floor and ceil widen the box to whole block coordinates: centre x 10.3 with radius 3
        // scans x 7 to 14, and the centre test at x + 0.5 trims the edges.
        int minX = (int) Math.floor(center.f_82479_ - radiusXz);
        int maxX = (int) Math.ceil(center.f_82479_ + radiusXz);
        int minY = (int) Math.floor(center.f_82480_ - radiusYDown);
        int maxY = (int) Math.ceil(center.f_82480_ + radiusYUp);
        int minZ = (int) Math.floor(center.f_82481_ - radiusXz);
        int maxZ = (int) Math.ceil(center.f_82481_ + radiusXz);

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    double px = x + 0.5D;
                    double py = y + 0.5D;
                    double pz = z + 0.5D;

                    if (!isInsideEllipsoid(center, px, py, pz, radiusXz, radiusYUp, radiusYDown)) continue;

                    BlockPos pos = BlockPos.m_274561_(x, y, z);
                    BlockState state = serverLevel.m_8055_(pos);

                    if (state.m_60795_()) continue;
                    double hardness = state.m_60800_(serverLevel, pos);
                    if (hardness < 0.0D || hardness > maxHardness) continue;

                    candidates.add(pos);
                }
            }
        }

        // Nearest-first order means that under a small limit the cleared region grows outward over
        // ticks instead of starting in a corner of the box.
        candidates.sort(Comparator.comparingDouble(pos ->
                pos.m_203198_(center.f_82479_, center.f_82480_, center.f_82481_)
        ));

        int removed = 0;
        for (BlockPos pos : candidates) {
            if (removed >= blockLimit) break;
            // The state is read again before removal, so a position that became m_60795_ after
            // being collected is not counted.
            if (serverLevel.m_8055_(pos).m_60795_()) continue;

            serverLevel.m_7471_(pos, false);
            removed++;
        }

        return removed;
    }

    /**
     * Places spheres of widthRadius at steps of max(0.5, widthRadius / 2) and breaks inside each
     * until the budget runs out; with mode 3 values the step is 2.5 over 107 blocks, so spheres
     * sit at 0, 2.5, ..., 105, which is 43 of them.
     */
    private static void destroyBeamBlocks(ServerLevel serverLevel, Vec3 start, Vec3 end, double widthRadius, double maxHardness, int blocksPerTick) {
        Vec3 direction = end.m_82546_(start);
        double length = direction.m_82553_();
        if (length < 1.0E-7) return;

        Vec3 normalized = direction.m_82490_(1.0D / length);
        Set<BlockPos> visited = new HashSet<>();
        int removed = 0;

        // The budget test ends the sweep early, so spheres near beamStart are served first and the
        // far end is reached only when the near part has too few breakable blocks.
        for (double d = 0.0D; d <= length && removed < blocksPerTick; d += Math.max(0.5D, widthRadius * 0.5D)) {
            Vec3 center = start.m_82549_(normalized.m_82490_(d));
            removed += destroyBeamStep(serverLevel, center, widthRadius, maxHardness, blocksPerTick - removed, visited);
        }
    }

    /**
     * Same selection as destroyBlocksEllipsoid but with a true sphere and with positions from
     * earlier spheres this tick skipped.
     */
    private static int destroyBeamStep(
            ServerLevel serverLevel,
            Vec3 center,
            double widthRadius,
            double maxHardness,
            int limit,
            Set<BlockPos> visited
    ) {
        ArrayList<BlockPos> candidates = new ArrayList<>();
        int minX = (int) Math.floor(center.f_82479_ - widthRadius);
        int maxX = (int) Math.ceil(center.f_82479_ + widthRadius);
        int minY = (int) Math.floor(center.f_82480_ - widthRadius);
        int maxY = (int) Math.ceil(center.f_82480_ + widthRadius);
        int minZ = (int) Math.floor(center.f_82481_ - widthRadius);
        int maxZ = (int) Math.ceil(center.f_82481_ + widthRadius);

        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    double dx = (x + 0.5D) - center.f_82479_;
                    double dy = (y + 0.5D) - center.f_82480_;
                    double dz = (z + 0.5D) - center.f_82481_;

                    if (dx * dx + dy * dy + dz * dz > widthRadius * widthRadius) continue;

                    BlockPos pos = BlockPos.m_274561_(x, y, z);
                    // Only positions that reached the removal loop are in the set; those rejected
                    // as m_60795_ or by hardness are tested again by later spheres.
                    if (visited.contains(pos)) continue;

                    BlockState state = serverLevel.m_8055_(pos);
                    if (state.m_60795_()) continue;

                    double hardness = state.m_60800_(serverLevel, pos);
                    if (hardness < 0.0D || hardness > maxHardness) continue;

                    candidates.add(pos);
                }
            }
        }

        candidates.sort(Comparator.comparingDouble(pos ->
                pos.m_203198_(center.f_82479_, center.f_82480_, center.f_82481_)
        ));

        int removed = 0;
        for (BlockPos pos : candidates) {
            if (removed >= limit) break;
            if (!visited.add(pos)) continue;
            if (serverLevel.m_8055_(pos).m_60795_()) continue;

            serverLevel.m_7471_(pos, false);
            removed++;
        }

        return removed;
    }

    // =========================================================
    // DAMAGE
    // =========================================================
    private static void dealMode2AreaDamageEllipsoid(ServerLevel serverLevel, Entity source) {
        Entity owner = getOwner(serverLevel, source);
        // Damage is credited by a display-name string; with no owner found, the effect entity's
        // own name is used.
        String ownerName = owner != null ? owner.m_5446_().getString() : source.m_5446_().getString();
        // Computed once per pulse, so every target in the pulse takes the same amount.
        double finalDamage = getFinalDamage(serverLevel, source, MODE2_INNATE_DIVISOR);

        List<LivingEntity> targets = serverLevel.m_6443_(
                LivingEntity.class,
                new AABB(
                        source.m_20185_() - MODE2_DAMAGE_RADIUS_XZ,
                        source.m_20186_() - MODE2_DAMAGE_RADIUS_Y_DOWN,
                        source.m_20189_() - MODE2_DAMAGE_RADIUS_XZ,
                        source.m_20185_() + MODE2_DAMAGE_RADIUS_XZ,
                        source.m_20186_() + MODE2_DAMAGE_RADIUS_Y_UP,
                        source.m_20189_() + MODE2_DAMAGE_RADIUS_XZ
                ),
                e -> e != null
                        && e.m_6084_()
                        && e != source
                        && e != owner
                        && isInsideEllipsoid(
                        source.m_20182_(),
                        e.m_20185_(),
                        e.m_20186_(),
                        e.m_20189_(),
                        MODE2_DAMAGE_RADIUS_XZ,
                        MODE2_DAMAGE_RADIUS_Y_UP,
                        MODE2_DAMAGE_RADIUS_Y_DOWN
                )
        );

        for (LivingEntity target : targets) {
            resetIFrames(target);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, MODE2_SLOWNESS_TICKS, MODE2_SLOWNESS_AMPLIFIER, false, false, true));
            dealDamageInnateAsTarget(target, ownerName, finalDamage);
        }
    }

    /**
     * Damages every living entity, except the source and its owner, whose position coordinates
     * fall inside the ellipsoid around the source; the AABB only narrows the search.
     */
    private static void dealAreaDamageEllipsoid(
            ServerLevel serverLevel,
            Entity source,
            double radiusXz,
            double radiusYUp,
            double radiusYDown,
            double innateDivisor
    ) {
        Entity owner = getOwner(serverLevel, source);
        String ownerName = owner != null ? owner.m_5446_().getString() : source.m_5446_().getString();
        double finalDamage = getFinalDamage(serverLevel, source, innateDivisor);

        List<LivingEntity> targets = serverLevel.m_6443_(
                LivingEntity.class,
                new AABB(
                        source.m_20185_() - radiusXz,
                        source.m_20186_() - radiusYDown,
                        source.m_20189_() - radiusXz,
                        source.m_20185_() + radiusXz,
                        source.m_20186_() + radiusYUp,
                        source.m_20189_() + radiusXz
                ),
                e -> e != null
                        && e.m_6084_()
                        && e != source
                        && e != owner
                        && isInsideEllipsoid(source.m_20182_(), e.m_20185_(), e.m_20186_(), e.m_20189_(), radiusXz, radiusYUp, radiusYDown)
        );

        for (LivingEntity target : targets) {
            resetIFrames(target);
            dealDamageInnateAsTarget(target, ownerName, finalDamage);
        }
    }

    /**
     * The box spans both endpoints padded by widthRadius; the real test is the squared distance
     * from each target's mid-height point to the segment, so with radius 5 a point 4 blocks off
     * the axis is hit (16 <= 25) and one 6 off is not.
     */
    private static void dealBeamDamage(ServerLevel serverLevel, Entity source, Vec3 start, Vec3 end, double widthRadius, double innateDivisor) {
        Entity owner = getOwner(serverLevel, source);
        String ownerName = owner != null ? owner.m_5446_().getString() : source.m_5446_().getString();
        double finalDamage = getFinalDamage(serverLevel, source, innateDivisor);

        Vec3 min = new Vec3(
                Math.min(start.f_82479_, end.f_82479_) - widthRadius,
                Math.min(start.f_82480_, end.f_82480_) - widthRadius,
                Math.min(start.f_82481_, end.f_82481_) - widthRadius
        );
        Vec3 max = new Vec3(
                Math.max(start.f_82479_, end.f_82479_) + widthRadius,
                Math.max(start.f_82480_, end.f_82480_) + widthRadius,
                Math.max(start.f_82481_, end.f_82481_) + widthRadius
        );

        List<LivingEntity> targets = serverLevel.m_6443_(
                LivingEntity.class,
                new AABB(min, max),
                e -> e != null
                        && e.m_6084_()
                        && e != source
                        && e != owner
                        && distancePointToSegmentSquared(e.m_20182_().m_82520_(0.0, e.m_20206_() * 0.5, 0.0), start, end) <= widthRadius * widthRadius
        );

        for (LivingEntity target : targets) {
            resetIFrames(target);
            dealDamageInnateAsTarget(target, ownerName, finalDamage);
        }
    }

    /**
     * Base damage plus the owner's boost divided by the mode's divisor: base 10 and boost 20 give
     * 30 in mode 1, 12 in mode 2 and 14 in mode 3. A divisor of zero or below counts as 1, and no
     * owner means no boost.
     */
    private static double getFinalDamage(ServerLevel serverLevel, Entity source, double innateDivisor) {
        double baseDamage = source.getPersistentData().m_128459_("KashimoFx2BaseDamage");
        Entity owner = getOwner(serverLevel, source);
        double innateBoost = owner != null ? getInnateBoost(owner) : 0.0D;
        double divisor = innateDivisor <= 0.0D ? 1.0D : innateDivisor;
        return baseDamage + (innateBoost / divisor);
    }

    /**
     * Zeroes three fields on the target; every damage path calls this right before
     * dealDamageInnateAsTarget.
     */
    private static void resetIFrames(LivingEntity target) {
        target.f_19802_ = 0;
        target.f_20916_ = 0;
        target.f_20917_ = 0;
    }

    private static void dealDamageInnateAsTarget(LivingEntity target, String ownerName, double damage) {
        runCommandAsEntity(target, "/cursedfate Addon DealDamageInnate @s " + quoteCommandArgument(ownerName) + " " + formatDamage(damage));
    }

    /**
     * Returns the value unchanged when every character is allowed unquoted by brigadier; otherwise
     * it escapes backslashes before quotes, so added quote escapes are not doubled, and wraps it
     * in double quotes. An empty name becomes a pair of quotes.
     */
    private static String quoteCommandArgument(String value) {
        boolean plain = !value.isEmpty();
        for (int i = 0; plain && i < value.length(); i++) {
            plain = StringReader.isAllowedInUnquotedString(value.charAt(i));
        }
        if (plain) return value;
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /**
     * Runs a query command as the owner at permission level 4 and uses its integer result as the
     * boost; it gives 0 for a null owner, when m_5776_ reports true, or when the level is not a
     * ServerLevel.
     */
    private static double getInnateBoost(Entity owner) {
        if (owner == null || owner.m_9236_().m_5776_()) return 0.0D;

        if (owner.m_9236_() instanceof ServerLevel serverLevel) {
            CommandSourceStack source = new CommandSourceStack(
                    CommandSource.f_80164_,
                    owner.m_20182_(),
                    owner.m_20155_(),
                    serverLevel,
                    4,
                    owner.m_7755_().getString(),
                    owner.m_5446_(),
                    serverLevel.m_7654_(),
                    owner
            );

            int result = serverLevel.m_7654_().m_129892_()
                    .m_230957_(source, "/cursedfate Datapack ReturnAndPrint @s InnateDamageBoost");
            return result;
        }

        return 0.0D;
    }

    /**
     * Read on every call, so changing the game rule takes effect on the next tick.
     */
    private static boolean isWorldDestructionEnabled(ServerLevel serverLevel) {
        return serverLevel.m_46469_().m_46207_(KashimoModGameRules.KASHIMO_WORLD_DESTRUCTION);
    }

    /**
     * Normalised distance test: centre (0,0,0), point (3,4,0) and radii 5 give 9/25 + 16/25 = 1,
     * which counts as inside; a non-positive horizontal radius rejects everything.
     */
    private static boolean isInsideEllipsoid(Vec3 center, double x, double y, double z, double radiusXz, double radiusYUp, double radiusYDown) {
        if (radiusXz <= 0.0D) return false;

        double dx = x - center.f_82479_;
        double dz = z - center.f_82481_;
        double dy = y - center.f_82480_;
        // Points at or above the centre use radiusYUp and points below use radiusYDown; a zero
        // radius on a side rejects every point on that side.
        double radiusY = dy >= 0.0D ? radiusYUp : radiusYDown;
        if (radiusY <= 0.0D) return false;

        double value = (dx * dx) / (radiusXz * radiusXz)
                + (dz * dz) / (radiusXz * radiusXz)
                + (dy * dy) / (radiusY * radiusY);
        return value <= 1.0D;
    }

    /**
     * Squared distance to the closest point of the segment, or to segA when the segment is shorter
     * than 1.0E-7 squared.
     */
    private static double distancePointToSegmentSquared(Vec3 point, Vec3 segA, Vec3 segB) {
        Vec3 ab = segB.m_82546_(segA);
        double abLengthSq = ab.m_82556_();
        if (abLengthSq < 1.0E-7) {
            return point.m_82557_(segA);
        }

        // t is the point's projection as a fraction of the segment, clamped to 0..1: segment
        // (0,0,0)-(10,0,0) and point (12,3,0) give t 1.2, clamped to 1, and a squared distance of
        // 4 + 9 = 13.
        double t = point.m_82546_(segA).m_82526_(ab) / abLengthSq;
        t = Math.max(0.0D, Math.min(1.0D, t));

        Vec3 closest = segA.m_82549_(ab.m_82490_(t));
        return point.m_82557_(closest);
    }

    /**
     * Reads KashimoFx2DirX/Y/Z, falling back to Vec3.m_82498_ of the entity's pitch and yaw and
     * then to +X; the result is normalised, so callers get a unit vector.
     */
    private static Vec3 getStoredDirection(Entity entity) {
        Vec3 dir = new Vec3(
                entity.getPersistentData().m_128459_("KashimoFx2DirX"),
                entity.getPersistentData().m_128459_("KashimoFx2DirY"),
                entity.getPersistentData().m_128459_("KashimoFx2DirZ")
        );

        if (dir.m_82556_() < 1.0E-7) {
            dir = Vec3.m_82498_(entity.m_146909_(), entity.m_146908_());
        }
        if (dir.m_82556_() < 1.0E-7) {
            dir = new Vec3(1.0, 0.0, 0.0);
        }

        return dir.m_82541_();
    }

    /**
     * Horizontal angle in degrees from atan2(-z, x): (1,0,0) gives 0, (0,0,1) gives -90 and
     * (0,0,-1) gives 90.
     */
    private static double getPhotonYRot(Vec3 direction) {
        Vec3 dir = direction.m_82541_();
        return Math.toDegrees(Math.atan2(-dir.f_82481_, dir.f_82479_));
    }

    /**
     * Elevation in degrees; y is clamped to [-1, 1] so rounding cannot push asin out of range, and
     * (0,1,0) gives 90 while a level direction gives 0.
     */
    private static double getPhotonZRot(Vec3 direction) {
        Vec3 dir = direction.m_82541_();
        double y = Math.max(-1.0, Math.min(1.0, dir.f_82480_));
        return Math.toDegrees(Math.asin(y));
    }

    // =========================================================
    // FX / COMMANDS / SOUND
    // =========================================================
    private static void playSound(ServerLevel serverLevel, Vec3 pos, String soundId, float volume, float pitch) {
        // An id that is not registered plays nothing; otherwise the sound plays at pos under
        // SoundSource.PLAYERS with no player argument.
        SoundEvent soundEvent = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(soundId));
        if (soundEvent == null) return;

        serverLevel.m_6263_(
                null,
                pos.f_82479_,
                pos.f_82480_,
                pos.f_82481_,
                soundEvent,
                SoundSource.PLAYERS,
                volume,
                pitch
        );
    }

    private static void runPhotonFxOnEntity(Entity entity, String fxId, double offsetX, double offsetY, double rotY, double rotZ, boolean forceDeath) {
        runCommandAsEntity(
                entity,
                "/photon fx " + fxId + " entity @s "
                        + formatPhoton(offsetX) + " "
                        + formatPhoton(offsetY) + " 0 0 "
                        + formatPhoton(rotY) + " "
                        + formatPhoton(rotZ) + " 1 1 1 0 "
                        + forceDeath + " false none"
        );
    }

    /**
     * Same command shape with all numbers zeroed and the final argument set to look instead of
     * none.
     */
    private static void runPhotonFxOnEntityLook(Entity entity, String fxId) {
        runCommandAsEntity(entity, "/photon fx " + fxId + " entity @s 0 0 0 0 0 0 1 1 1 0 false false look");
    }

    /**
     * Uses the entity's block coordinates, so the burst effect snaps to the containing block
     * rather than the exact hit point.
     */
    private static void runPhotonFxOnBlockExact(Entity entity) {
        BlockPos pos = entity.m_20183_();
        runCommandAsEntity(
                entity,
                "/photon fx photon:kashimo_ab2_1 block "
                        + pos.m_123341_() + " "
                        + pos.m_123342_() + " "
                        + pos.m_123343_() + " 0 0 0 0 0 0 0 false false"
        );
    }

    private static void runCommandAsEntity(Entity entity, String command) {
        if (entity == null || entity.m_9236_().m_5776_()) return;

        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            CommandSourceStack source = new CommandSourceStack(
                    CommandSource.f_80164_,
                    entity.m_20182_(),
                    entity.m_20155_(),
                    serverLevel,
                    4,
                    entity.m_7755_().getString(),
                    entity.m_5446_(),
                    serverLevel.m_7654_(),
                    entity
            );
            // The command's result is dropped here; getInnateBoost uses the same call for its
            // return value.
            serverLevel.m_7654_().m_129892_().m_230957_(source, command);
        }
    }

    /**
     * Resolves KashimoFx2OwnerUUID through the level; an empty key, a malformed UUID or any
     * exception gives null, which every caller treats as no owner.
     */
    private static Entity getOwner(ServerLevel serverLevel, Entity entity) {
        try {
            String uuidString = entity.getPersistentData().m_128461_("KashimoFx2OwnerUUID");
            if (uuidString == null || uuidString.isEmpty()) return null;
            return serverLevel.m_8791_(UUID.fromString(uuidString));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Values within 1.0E-6 of a whole number print without decimals, others with two under
     * Locale.ROOT so the separator is a dot: 12.0000001 gives 12 and 12.5 gives 12.50.
     */
    private static String formatDamage(double value) {
        if (Math.abs(value - Math.round(value)) < 1.0E-6) {
            return Integer.toString((int) Math.round(value));
        }
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /**
     * Same rule with three decimals: -90.0 gives -90 and 0.5 gives 0.500.
     */
    private static String formatPhoton(double value) {
        if (Math.abs(value - Math.round(value)) < 1.0E-6) {
            return Integer.toString((int) Math.round(value));
        }
        return String.format(Locale.ROOT, "%.3f", value);
    }
}
