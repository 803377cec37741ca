/*
 * Checks Ability6Procedure, which toggles a maximum-output mode, by calling it on a fresh world
 * and reading back commands, effects, sounds, the timer and the kashimomaxoutput flag on both
 * server and client player. The first call turns the mode on. Once simpleCheck is cleared a second
 * call turns it off with a 400 cooldown, adding penalty effects only when the timer is below 3000.
 * A timer still running blocks the call.
 */
package com.evdevex.kashimoaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evdevex.kashimoaddon.init.KashimoModGameRules;
import com.evdevex.kashimoaddon.network.KashimoModVariables;
import com.evdevex.kashimoaddon.procedures.Ability6Procedure;

import cursedfate.CursedfateMod;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;

class TechniqueReleaseTest {
	private final TestWorld world = new TestWorld();

	private void release() {
		// Runs the procedure at the server player's own position.
		Ability6Procedure.execute(world.level, world.player.m_20185_(), world.player.m_20186_(), world.player.m_20189_(), world.player);
	}

	private static boolean maxOutput(Entity player) {
		return player.getCapability(KashimoModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null).kashimomaxoutput;
	}

	private List<String> sounds() {
		return world.level.sounds.stream().map(s -> s.sound().m_11660_().toString()).toList();
	}

	private boolean has(MobEffect effect) {
		return world.player.m_21023_(effect);
	}

	@Test
	void releaseTurnsOnThenOffWithThePenaltyUnder3000Ticks() {
		release();
		// Turning on starts the timer at 3600.
		assertEquals(3600, world.player.getPersistentData().m_128459_("MythicalBeastAmberTimer"));
		// An empty prefix matches every command, so this is the full list in order.
		assertEquals(List.of("cursedfate Datapack ReturnAndPrint @s MaximumOutput", "cursedfate Addon SetMaximumOutput true @s",
				"photon fx photon:mabnew entity @s 0 0 0 0 0 0 0 true true", "cursedfate Addon SetCooldown 1"), world.commands(""));
		assertEquals("true", CursedfateMod.datapack(world.player).get("MaximumOutput"));
		for (MobEffect buff : List.of(MobEffects.f_19596_, MobEffects.f_19606_, MobEffects.f_19600_))
			assertEquals(3700, world.player.m_21124_(buff).m_19557_());
		assertEquals(List.of("kashimo:music", "kashimo:thunder2"), sounds());
		assertTrue(maxOutput(world.player));
		// The flag reaches the client player as well.
		assertTrue(maxOutput(Minecraft.m_91087_().f_91074_));

		// Something outside the procedure clears the flag; the release has run 601 ticks.
		world.player.getPersistentData().m_128379_("simpleCheck", false);
		// 2999 is just under the 3000 line, so the penalty applies.
		world.player.getPersistentData().m_128347_("MythicalBeastAmberTimer", 2999);
		release();
		// Indices 0 to 3 hold the first call's commands and index 4 is passed over, so the off
		// path fills 5 to 9.
		assertEquals(List.of("cursedfate Addon SetMaximumOutput false @s", "stopsound @a * kashimo:music", "stopsound @a * kashimo:thunder2",
				"photon fx remove entity @s true photon:mabnew", "cursedfate Addon SetCooldown 400"), world.commands("").subList(5, 10));
		// Turning off resets the timer to 0.
		assertEquals(0, world.player.getPersistentData().m_128459_("MythicalBeastAmberTimer"));
		assertFalse(has(MobEffects.f_19596_) || has(MobEffects.f_19606_) || has(MobEffects.f_19600_));
		// All four penalty effects are applied.
		assertTrue(has(MobEffects.f_19597_) && has(MobEffects.f_19615_) && has(MobEffects.f_19612_) && has(MobEffects.f_19610_));
		assertFalse(maxOutput(world.player));
		assertFalse(maxOutput(Minecraft.m_91087_().f_91074_));
	}

	@Test
	void musicFollowsItsRuleTheFlagBlocksARepeatAndNoPenaltyFrom3000() {
		// With the music rule off, only the thunder sound plays.
		world.rule(KashimoModGameRules.KASHIMO_MUSIC, false);
		release();
		assertEquals(List.of("kashimo:thunder2"), sounds());
		int commands = world.commands("").size();
		release();
		// While simpleCheck stays set, a repeat call adds no command at all.
		assertEquals(commands, world.commands("").size());

		world.player.getPersistentData().m_128379_("simpleCheck", false);
		// No ticks have passed, so the timer is still 3600: cooldown 400 is set, but no penalty
		// effect is given and the buff is gone.
		release();
		assertTrue(world.commands("").contains("cursedfate Addon SetCooldown 400"));
		assertFalse(has(MobEffects.f_19597_) || has(MobEffects.f_19615_) || has(MobEffects.f_19612_) || has(MobEffects.f_19610_));
		assertFalse(has(MobEffects.f_19596_));
	}

	@Test
	void aTimerStillRunningBlocksTheRelease() {
		world.player.getPersistentData().m_128347_("MythicalBeastAmberTimer", 5);
		release();
		// Only the datapack query runs; nothing turns on.
		assertEquals(List.of("cursedfate Datapack ReturnAndPrint @s MaximumOutput"), world.commands(""));
		assertFalse(maxOutput(world.player));
	}
}
