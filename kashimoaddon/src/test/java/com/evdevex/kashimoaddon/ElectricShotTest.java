/*
 * Checks the four modes of the electric-shot procedure. Each is called with the caster and a base
 * damage, and is judged by the commands each meow issues and by whether its electrified effect was
 * removed. Mode 2 picks one target near the crosshair, mode 1 chains from an electrified target,
 * mode 3 hits a cylinder around the caster, and mode 4 hits electrified entities within 50 blocks.
 * The boost on the caster adds to the damage in each mode that sets one.
 */
package com.evdevex.kashimoaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evdevex.kashimoaddon.procedures.KashimoElectricShotNearestCameraTargetProcedure;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** The caster is "Dev" at (0.5, 64, 0.5), eyes at y 65.62, looking toward +Z. */
class ElectricShotTest {
	private static final String DAMAGE = "cursedfate Addon DealDamageInnate @s Dev ";
	private final TestWorld world = new TestWorld();
	private final MobEffect electrified = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("kashimo:electrified"));

	/** A meow, electrified at the amplifier when it is 0 or more. */
	private LivingEntity meow(double x, double y, double z, int amplifier) {
		LivingEntity meow = (LivingEntity) world.target(x, y, z);
		if (amplifier >= 0)
			meow.m_7292_(new MobEffectInstance(electrified, 200, amplifier));
		return meow;
	}

	private List<String> damage(Entity entity) {
		return world.commandsBy(entity, "cursedfate Addon DealDamageInnate");
	}

	private void shoot(int mode, double base) {
		KashimoElectricShotNearestCameraTargetProcedure.execute(world.player, mode, base);
	}

	@Test
	void mode2HitsTheLivingEntityNearestTheCrosshair() {
		// Boost 3 on base 4 gives the expected 7 damage.
		world.boost(world.player, "3");
		LivingEntity aimed = meow(0.5, 64, 10.5, -1);
		// At 8.5 blocks it is closer than the aimed meow at 10, but its angle from the look is
		// larger, so the aimed one is chosen.
		LivingEntity offAxis = meow(3.5, 64, 8.5, -1); // nearer, but further from the crosshair
		LivingEntity outside = meow(10.5, 64, 3.5, -1); // outside the 70° cone
		LivingEntity far = meow(0.5, 64, 30.5, -1); // on the crosshair, past 25 blocks
		shoot(2, 4);

		// Only the chosen target receives these three effects. Every other meow records no command
		// at all.
		assertEquals(List.of("effect give @s cursedfate:ability_disable 5 0 true", "effect give @s cursedfate:soul_damaged 5 0 true",
				"effect give @s minecraft:slowness 3 2 true"), world.commandsBy(aimed, "effect give"));
		assertEquals(List.of(DAMAGE + "7"), damage(aimed));
		assertEquals(3, aimed.m_21223_());
		for (Entity other : List.of(offAxis, outside, far))
			assertEquals(List.of(), world.commandsBy(other, ""));
	}

	@Test
	void mode1NeedsAnElectrifiedTargetAndScalesByItsAmplifier() {
		world.boost(world.player, "1");
		LivingEntity target = meow(0.5, 64, 10.5, -1);
		LivingEntity behind = meow(0.5, 64, -5.5, 0);
		// The first shot finds no electrified target ahead; the one behind does not count, so no
		// command is recorded.
		int before = world.commands("").size();
		shoot(1, 2);
		assertEquals(before, world.commands("").size());

		LivingEntity chained = meow(1.5, 64, 5.5, 0); // within 1.5 of the chain
		LivingEntity aside = meow(3.5, 64, 5.5, 0); // in the cone, 3 blocks off the chain
		// Each round electrifies the target at a higher amplifier, fires, and checks that the shot
		// removed the effect from both meows on the chain. Health is reset to 10 so the meows
		// survive all three rounds.
		for (int amplifier = 0; amplifier <= 2; amplifier++) {
			target.m_7292_(new MobEffectInstance(electrified, 200, amplifier));
			shoot(1, 2);
			assertFalse(target.m_21023_(electrified));
			assertFalse(chained.m_21023_(electrified));
			target.m_21153_(10);
			chained.m_21153_(10);
		}
		// Base 2 + boost 1 gives 3 at amplifier 0, and each amplifier level adds 2, giving 5 and
		// then 7.
		List<String> scaled = List.of(DAMAGE + "3", DAMAGE + "5", DAMAGE + "7");
		assertEquals(scaled, damage(target));
		assertEquals(scaled, damage(chained));
		// amplifier 2 adds its effects to everyone on the chain
		List<String> extras = List.of("effect give @s cursedfate:ability_disable 7 0 true", "effect give @s minecraft:slowness 2 3 true");
		// These effects appear once, from the amplifier 2 round only.
		assertEquals(extras, world.commandsBy(target, "effect give"));
		assertEquals(extras, world.commandsBy(chained, "effect give"));
		// Both keep their effect because neither is on the chain; the aside meow is 3 blocks off
		// it.
		for (LivingEntity spared : List.of(aside, behind)) {
			assertEquals(List.of(), damage(spared));
			assertTrue(spared.m_21023_(electrified));
		}
	}

	@Test
	void mode3HitsTheCylinderAroundTheCaster() {
		world.boost(world.player, "2");
		// With the caster at (0.5, 64, 0.5): 7 blocks out horizontally, 5 above and 3.5 below are
		// inside.
		List<LivingEntity> in = List.of(meow(7.5, 64, 0.5, -1), meow(0.5, 69, 2.5, -1), meow(0.5, 60.5, 2.5, -1));
		// a box corner past radius 8, above 6 up, below 3 down (at mid-height)
		List<LivingEntity> out = List.of(meow(6.5, 64, 6.5, -1), meow(0.5, 69.2, 2.5, -1), meow(0.5, 59.5, 2.5, -1));
		// Half of base 2 plus boost 2 gives 3 for each of the three inside.
		shoot(3, 2);
		// none electrified: half the base for all
		for (LivingEntity hit : in)
			assertEquals(List.of(DAMAGE + "3"), damage(hit));

		// the strongest electrified one sets everyone's damage
		in.get(0).m_7292_(new MobEffectInstance(electrified, 200, 1));
		// A single target at amplifier 1 raises everyone's damage to 6 and loses its own effect.
		shoot(3, 2);
		for (LivingEntity hit : in)
			assertEquals(List.of(DAMAGE + "3", DAMAGE + "6"), damage(hit));
		assertFalse(in.get(0).m_21023_(electrified));
		for (LivingEntity spared : out)
			assertEquals(List.of(), damage(spared));
		// One effect command per shot is recorded on the caster, a different one each time.
		assertEquals(List.of("photon fx photon:kashimo_non_mba_ability3_7_1 entity @s", "photon fx photon:kashimo_non_mba_ability3_7_3 entity @s"),
				world.commandsBy(world.player, "photon fx"));
	}

	@Test
	void mode4HitsEveryElectrifiedEntityWithin50() {
		LivingEntity near = meow(0.5, 64, 40.5, 0);
		// At 35 on both axes the distance is about 49.5, just inside 50.
		LivingEntity edge = meow(35.5, 64, 35.5, 2); // 49.5 away
		LivingEntity beyond = meow(40.5, 64, 40.5, 0); // 56.6 away, inside the search box
		LivingEntity plain = meow(0.5, 64, -20.5, -1);
		// Damage goes from base 2 at amplifier 0 to 6 at amplifier 2, and only amplifier 2 adds
		// the effects.
		shoot(4, 2); // no InnateDamageBoost stored: boost 0

		assertEquals(List.of(DAMAGE + "2"), damage(near));
		assertEquals(List.of(DAMAGE + "6"), damage(edge));
		assertEquals(List.of("effect give @s cursedfate:ability_disable 4 0 true", "effect give @s minecraft:slowness 2 3 true"),
				world.commandsBy(edge, "effect give"));
		assertFalse(near.m_21023_(electrified));
		assertFalse(edge.m_21023_(electrified));
		assertEquals(List.of(), damage(beyond));
		// It lies inside the search box but 56.6 away, so it is skipped and keeps its effect.
		assertTrue(beyond.m_21023_(electrified));
		assertEquals(List.of(), damage(plain));
	}
}
