/*
 * Exercises the two effect entities and the abilitybleh projectile on a server-side TestWorld.
 * Effect entities are spawned through the spawn procedure, or by writing the persistent-data keys
 * a summon would set. The server is then ticked through run(), which counts hits from the
 * DealDamageInnate commands issued as the target, restores the target's health after each tick,
 * and stores in `gone` the count at which the entity was removed. The last number of a damage
 * command is the scaled damage, so the boost given to the owner feeds into it. Block expectations
 * depend on the kashimoWorldDestruction rule, which some tests turn off first.
 */
package com.evdevex.kashimoaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evdevex.kashimoaddon.init.KashimoModEntities;
import com.evdevex.kashimoaddon.init.KashimoModGameRules;
import com.evdevex.kashimoaddon.procedures.RoslonFxEntity1SpawnInFrontOfCameraProcedure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntConsumer;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** The owner is "Dev" at (0.5, 64, 0.5), eyes at y 65.62, looking toward +Z. */
class EffectEntitiesTest {
	/**
	 * The damage value is appended after the owner's name, for example DAMAGE + "6".
	 */
	private static final String DAMAGE = "cursedfate Addon DealDamageInnate @s Dev ";
	/**
	 * abilitybleh issues this command once for each tick it flies, including the tick on which it
	 * gets stuck.
	 */
	private static final String FLIGHT_FX = "photon fx photon:kashimo_ab2_4 entity @s 0 0 0 0 0 0 0 false false";
	private final TestWorld world = new TestWorld();
	private final MobEffect electrified = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("kashimo:electrified"));
	/** The entity's own counter at which the last run() saw it removed. */
	private int gone = -1;

	private LivingEntity meow(double x, double y, double z) {
		return (LivingEntity) world.target(x, y, z);
	}

	private List<String> damage(Entity entity) {
		return world.commandsBy(entity, "cursedfate Addon DealDamageInnate");
	}

	private void set(int x, int y, int z, Block block) {
		world.level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
	}

	private Block block(int x, int y, int z) {
		return world.level.m_8055_(new BlockPos(x, y, z)).m_60734_();
	}

	private static void assertAt(double x, double y, double z, Vec3 v) {
		assertEquals(x, v.f_82479_, 1e-6);
		assertEquals(y, v.f_82480_, 1e-6);
		assertEquals(z, v.f_82481_, 1e-6);
	}

	/**
	 * Both ends are inclusive: every(3, 27, 3) gives 3, 6, … 27, which is nine values.
	 */
	private static List<Integer> every(int from, int to, int step) {
		return IntStream.iterate(from, n -> n <= to, n -> n + step).boxed().toList();
	}

	/**
	 * Ticks the server until the effect entity is gone, keeping the target alive; counts from `first` as the
	 * entity's own tick counter does, answers the counts at which the target took damage and sets `gone`.
	 */
	private List<Integer> run(Entity fx, LivingEntity target, int first, IntConsumer beforeTick) {
		// A hit is recorded when the target's damage list grew during that one tick. The loop
		// gives up after 300 counts.
		List<Integer> hits = new ArrayList<>();
		for (int count = first; count < first + 300; count++) {
			beforeTick.accept(count);
			int before = damage(target).size();
			world.tick(1);
			if (damage(target).size() > before)
				hits.add(count);
			// Restoring health keeps the target alive, so repeated pulses keep landing on it.
			target.m_21153_(target.m_21233_());
			if (fx.m_213877_()) {
				gone = count;
				break;
			}
		}
		// This also fails when 300 counts pass without the entity being removed.
		assertFalse(world.level.entities().contains(fx));
		return hits;
	}

	private List<Entity> fx1s() {
		return world.level.entities().stream().filter(e -> e.m_6095_() == KashimoModEntities.ROSLON_FX_ENTITY_1.get()).toList();
	}

	/**
	 * The spawn position is also written to the SpawnX/Y/Z keys, and the owner is stored as a UUID
	 * string.
	 */
	private Entity fx2(int mode, double x, double y, double z, double baseDamage) {
		Entity fx = world.spawn(KashimoModEntities.ROSLON_FX_ENTITY_2.get(), x, y, z);
		CompoundTag data = fx.getPersistentData(); // as /summon … {ForgeData:{…}} sets it
		data.m_128405_("KashimoFx2Mode", mode);
		data.m_128359_("KashimoFx2OwnerUUID", world.player.m_20148_().toString());
		data.m_128347_("KashimoFx2BaseDamage", baseDamage);
		data.m_128347_("KashimoFx2SpawnX", x);
		data.m_128347_("KashimoFx2SpawnY", y);
		data.m_128347_("KashimoFx2SpawnZ", z);
		return fx;
	}

	/**
	 * The arrow starts at (0.5, 70.5, 0.5) with a velocity of 1 block per tick toward +Z, so after
	 * one tick it is at z 1.5.
	 */
	private Entity abilitybleh() {
		Entity arrow = world.spawn(KashimoModEntities.ABILITYBLEH.get(), 0.5, 70.5, 0.5);
		arrow.m_20242_(true);
		arrow.m_20256_(new Vec3(0, 0, 1));
		return arrow;
	}

	@Test
	void fx1SpawnsBeforeTheEyesAndExplodesOnceAfterItsDelay() {
		world.boost(world.player, "2");
		LivingEntity hit = meow(0.5, 64, 3.5);
		LivingEntity away = meow(0.5, 64, 6.5); // outside the damage cube
		set(1, 66, 2, Blocks.f_50493_);
		set(0, 65, 1, Blocks.f_50069_); // hardness 1.5, the limit
		set(1, 65, 1, Blocks.f_49997_); // hardness 3
		set(0, 66, 1, Blocks.f_50752_);
		set(0, 64, 0, Blocks.f_50493_); // the owner's spot
		set(1, 66, 4, Blocks.f_50493_); // past the radius
		// Arguments in the order the persisted keys confirm: mode 1, base 4, distance 1, damage
		// radius 3, destruction radius 2.5, max hardness 1.5, delay 5, knockback 0.75 and 0.25 up,
		// lifetime 20. One block ahead of eyes at y 65.62 facing +Z puts it at (0.5, 65.62, 1.5).
		RoslonFxEntity1SpawnInFrontOfCameraProcedure.execute(world.player, 1, 4, 1, 3, 2.5, 1.5, 5, 0.75, 0.25, 20);

		assertEquals(1, fx1s().size());
		Entity fx = fx1s().get(0);
		assertAt(0.5, 65.62, 1.5, fx.m_20182_());
		CompoundTag data = fx.getPersistentData();
		Map.of("Kashimo_Mode", 1.0, "Kashimo_BaseDamage", 4.0, "Kashimo_DistanceFromCamera", 1.0, "Kashimo_DamageRadius", 3.0,
				"Kashimo_DestructionRadius", 2.5, "Kashimo_MaxHardness", 1.5, "Kashimo_DelayTicks", 5.0, "Kashimo_KnockbackStrength", 0.75,
				"Kashimo_KnockbackY", 0.25, "Kashimo_MaxLifetimeTicks", 20.0).forEach((key, value) -> assertEquals(value.doubleValue(), data.m_128459_(key), key));
		assertAt(0.5, 65.62, 1.5, new Vec3(data.m_128459_("Kashimo_LockX"), data.m_128459_("Kashimo_LockY"), data.m_128459_("Kashimo_LockZ")));
		assertEquals(world.player.m_20148_(), data.m_128342_("Kashimo_OwnerUUID"));
		assertEquals("Dev", data.m_128461_("Kashimo_OwnerName"));

		// The target 2 blocks away is hit once, at count 6, after the 5-tick delay counted from 1.
		// The damage is 6 = base 4 + boost 2, and the 20-tick lifetime ends the entity at count
		// 20.
		assertEquals(List.of(6), run(fx, hit, 1, age -> {}));
		assertEquals(20, gone);
		assertEquals(List.of(DAMAGE + "6"), damage(hit));
		assertEquals(0, hit.m_21124_(electrified).m_19564_());
		// Knockback is 0.75 along +Z, away from the owner, with 0.25 upward.
		assertAt(0, 0.25, 0.75, hit.m_20184_()); // pushed away from the owner
		assertEquals(List.of(), damage(world.player));
		assertEquals(List.of(), world.commandsBy(away, ""));
		// The stone whose hardness equals the 1.5 limit goes, while the harder block stays. The
		// block at the owner's feet survives although it lies within the radius.
		assertSame(Blocks.f_50016_, block(1, 66, 2));
		assertSame(Blocks.f_50016_, block(0, 65, 1));
		assertSame(Blocks.f_49997_, block(1, 65, 1));
		assertSame(Blocks.f_50752_, block(0, 66, 1));
		assertSame(Blocks.f_50493_, block(0, 64, 0));
		assertSame(Blocks.f_50493_, block(1, 66, 4));

		// a second explosion, no delay, with kashimoWorldDestruction off
		world.rule(KashimoModGameRules.KASHIMO_WORLD_DESTRUCTION, false);
		set(1, 66, 2, Blocks.f_50493_);
		// Base 1 + boost 2 gives 3 damage. With no delay it lands on the first tick, and the
		// target's electrified amplifier steps from 0 to 1.
		RoslonFxEntity1SpawnInFrontOfCameraProcedure.execute(world.player, 1, 1, 1, 3, 2.5, 1.5, 0, 0, 0, 20);
		world.tick(1);
		assertEquals(List.of(DAMAGE + "6", DAMAGE + "3"), damage(hit));
		assertEquals(1, hit.m_21124_(electrified).m_19564_());
		assertSame(Blocks.f_50493_, block(1, 66, 2));
	}

	@Test
	void fx1Mode3FollowsTheLookPullsAndHitsNineTimes() {
		// The target stands 6 blocks along +X, which is where the entity ends up once the owner
		// turns.
		LivingEntity caught = meow(6.5, 64, 0.5);
		// Mode 3 with distance 4, damage radius 3, delay 2 and lifetime 10.
		RoslonFxEntity1SpawnInFrontOfCameraProcedure.execute(world.player, 3, 0, 4, 3, 0, 0, 2, 0, 0, 10);
		Entity fx = fx1s().get(0);
		// Turning after the spawn shows that mode 3 keeps following the look. It ends at eyes + 4
		// along +X, which is (4.5, 65.62, 0.5).
		world.player.m_146922_(-90); // now looking toward +X
		// Earlier invulnerability values are preset to check that the entity clears them, so every
		// pulse can land.
		caught.f_19802_ = 20; // invulnerability frames of an earlier hit
		caught.f_20916_ = 10;

		// Nine pulses, one every 3 counts from 3 to 27. Removal comes 10 counts after the last
		// one, at 37.
		assertEquals(every(3, 27, 3), run(fx, caught, 1, age -> {}));
		assertEquals(37, gone); // 10 ticks after the last cycle
		assertEquals(List.of(DAMAGE + "5"), damage(caught).stream().distinct().toList());
		assertAt(4.5, 65.62, 0.5, fx.m_20182_());
		assertTrue(caught.m_20184_().f_82479_ < 0); // pulled toward the entity
		assertEquals(0, caught.f_19802_);
		assertEquals(0, caught.f_20916_);
	}

	@Test
	void fx2Mode1FliesUnderGravityAndDetonatesOnTouch() {
		// Boost 2 on base 3 gives the expected 5 damage.
		world.boost(world.player, "2");
		LivingEntity target = meow(0.5, 64, 12.5);
		Entity fx = fx2(1, 0.5, 66, 0.5, 3);
		fx.getPersistentData().m_128347_("KashimoFx2DirZ", 1);

		// flying past its owner does not detonate it; the hit starts at life 8, the 9th tick
		assertEquals(List.of(8), run(fx, target, 0, life -> {
			// At life 3 it has moved 3 blocks in Z and dropped 0 + 0.05 + 0.1 = 0.15, to y 65.85.
			if (life == 3)
				assertAt(0.5, 65.85, 3.5, fx.m_20182_()); // 1 block a tick, falling 0, 0.05, 0.1
		}));
		assertEquals(29, gone); // HitStartedAt is stored one ahead: 21 ticks after the hit
		assertEquals(List.of(DAMAGE + "5"), damage(target));
		// It stops at z 9.5, short of the target at 12.5, which the detonation still reaches.
		assertAt(0.5, 64.2, 9.5, fx.m_20182_());
		assertEquals(1, world.level.sounds.stream().filter(s -> s.sound() != null && s.sound().m_11660_().equals(new ResourceLocation("kashimo:explosionhit"))).count());
	}

	@Test
	void fx2Mode2PulsesEvery11TicksFromLife20() {
		// With destruction off, only the pulses are tested. Boost 20 on base 3 gives 3 + 20 / 10 =
		// 5.
		world.rule(KashimoModGameRules.KASHIMO_WORLD_DESTRUCTION, false);
		world.boost(world.player, "20");
		LivingEntity target = meow(3.5, 64, 20.5);
		Entity fx = fx2(2, 0.5, 64, 20.5, 3);

		// Pulses run from life 20 every 11 ticks through 163, which makes 14 hits, and the entity
		// is gone at 190.
		assertEquals(every(20, 163, 11), run(fx, target, 0, life -> {
			// After the first pulse at life 20, the checked effect on the target has amplifier 3.
			if (life == 21)
				assertEquals(3, target.m_21124_(MobEffects.f_19597_).m_19564_());
		}));
		assertEquals(190, gone);
		assertEquals(List.of(DAMAGE + "5"), damage(target).stream().distinct().toList()); // 3 + 20 / 10
	}

	@Test
	void fx2Mode3LocksItsAimAtLife85AndFiresTheBeam() {
		// Boost 10 on base 4 gives 4 + 10 / 5 = 6.
		world.rule(KashimoModGameRules.KASHIMO_WORLD_DESTRUCTION, false);
		world.boost(world.player, "10");
		LivingEntity onBeam = meow(30.5, 64, 3.5);
		LivingEntity ahead = meow(0.5, 64, 30.5);
		LivingEntity pastEnd = meow(120.5, 64, 3.5);
		Entity fx = fx2(3, 0.5, 66, 0.5, 4);

		// the owner looks toward +X only during life 85
		assertEquals(every(90, 189, 11), run(fx, onBeam, 0, life -> world.player.m_146922_(life == 85 ? -90 : 0)));
		// Ten beam hits from life 90 every 11 ticks through 189, then removal at 205.
		assertEquals(205, gone);
		assertEquals(List.of(DAMAGE + "6"), damage(onBeam).stream().distinct().toList()); // 4 + 10 / 5
		// The aim was taken from the look at life 85, toward +X. The target ahead on +Z is missed,
		// and so is the one 120 blocks out, which lies past the beam's end.
		assertEquals(List.of(), damage(ahead));
		assertEquals(List.of(), damage(pastEnd));
		assertEquals(List.of(), damage(world.player)); // within the beam's width, but its owner
	}

	@Test
	void abilityblehClearsASphereButTheProtectedBlocks() {
		// 22 listed blocks that the sphere must leave in place.
		Block[] kept = {Blocks.f_50752_, Blocks.f_49997_, Blocks.f_49996_, Blocks.f_50173_, Blocks.f_50059_, Blocks.f_50089_, Blocks.f_50264_,
				Blocks.f_152505_, Blocks.f_50722_, Blocks.f_50331_, Blocks.f_49998_, Blocks.f_152469_, Blocks.f_152468_, Blocks.f_152473_,
				Blocks.f_152467_, Blocks.f_152472_, Blocks.f_152474_, Blocks.f_152479_, Blocks.f_152506_, Blocks.f_152598_, Blocks.f_152600_,
				Blocks.f_152599_};
		// Lays them out in rows of 5 across x -2 to 2, at y 68 to 72 and z -1. All lie within the
		// sphere around the arrow's position after one tick.
		for (int i = 0; i < kept.length; i++)
			set(-2 + i % 5, 68 + i / 5, -1, kept[i]);
		set(0, 70, 4, Blocks.f_50069_); // 3 ahead of its spot after the tick
		set(4, 70, 1, Blocks.f_50080_); // at the radius; unlisted, however hard
		set(3, 73, 1, Blocks.f_50493_); // outside the sphere
		// Measured from the arrow's position after one tick, (0.5, 70.5, 1.5): the stone is 3
		// away, the block at (4, 70, 1) is exactly 4 away, and (3, 73, 1) is about 4.24 away, so
		// the sphere's radius takes in 4 and not more.
		Entity arrow = abilitybleh();
		world.tick(1);

		assertAt(0.5, 70.5, 1.5, arrow.m_20182_());
		assertEquals(List.of(FLIGHT_FX), world.commandsBy(arrow, "photon"));
		for (int i = 0; i < kept.length; i++)
			assertSame(kept[i], block(-2 + i % 5, 68 + i / 5, -1));
		assertSame(Blocks.f_50016_, block(0, 70, 4));
		assertSame(Blocks.f_50016_, block(4, 70, 1));
		assertSame(Blocks.f_50493_, block(3, 73, 1));
	}

	@Test
	void abilityblehChangesNoBlockWithTheRuleOffAndGoesOnceStuck() {
		world.rule(KashimoModGameRules.KASHIMO_WORLD_DESTRUCTION, false);
		set(0, 70, 4, Blocks.f_50069_);
		set(1, 70, 2, Blocks.f_50493_);
		// With the rule off, the arrow flies three ticks to z 3.5, issuing one flight effect each
		// tick, without touching the dirt it passes.
		Entity arrow = abilitybleh();
		world.tick(3);
		assertEquals(3, world.commandsBy(arrow, "photon").size());
		assertFalse(arrow.m_213877_());

		world.tick(1); // runs into the stone
		assertEquals(List.of(FLIGHT_FX, FLIGHT_FX, FLIGHT_FX, FLIGHT_FX), world.commandsBy(arrow, "photon"));
		assertTrue(arrow.m_213877_());
		assertSame(Blocks.f_50069_, block(0, 70, 4));
		assertSame(Blocks.f_50493_, block(1, 70, 2));
	}
}
