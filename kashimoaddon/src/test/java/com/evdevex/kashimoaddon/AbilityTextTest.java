/*
 * Checks two pieces of ability text against a TestWorld. The name procedure runs first for the
 * client's player and then for the server player, and only the server player may issue the six
 * SetAbility commands. The description helper is probed by changing the cursedfate player
 * variables Technique, Menu and AbilityToBind between calls. Each assertion therefore depends on
 * the values the previous lines left behind.
 */
package com.evdevex.kashimoaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.evdevex.kashimoaddon.helpers.KashimoAbilityDescriptionHelper;
import com.evdevex.kashimoaddon.procedures.AbiltiesNamesProcedure;

import cursedfate.network.CursedfateModVariables;

import java.util.List;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

class AbilityTextTest {
	/**
	 * JUnit builds a new instance for each test method by default, so each test gets its own
	 * world.
	 */
	private final TestWorld world = new TestWorld();

	@Test
	void namesAreSetForTheSixAbilitiesOnTheServerOnly() {
		// Passing the client-side player must record no command at all, which the empty filter
		// below checks across every recorded command.
		AbiltiesNamesProcedure.execute(Minecraft.m_91087_().f_91074_);
		assertEquals(List.of(), world.commands(""));
		AbiltiesNamesProcedure.execute(world.player);
		assertEquals(List.of("cursedfate Addon SetAbility1 @s 4 §b§lThunder§d§lclap", "cursedfate Addon SetAbility2 @s 5 §b§lDirect §d§lCurrent",
				"cursedfate Addon SetAbility3 @s 5 §b§lImpulse §d§oDash", "cursedfate Addon SetAbility4 @s 5 §b§oForce §d§lConduction",
				"cursedfate Addon SetAbility5 @s 1 §b§oFeed§d§lback", "cursedfate Addon SetAbility6 @s 1 §dTechnique Release: §b§lMythical Beast Amber"),
				world.commandsBy(world.player, "cursedfate"));
	}

	@Test
	void descriptionsAnswerOnlyForTheAddonsTechniqueMenuAndIds() {
		CursedfateModVariables.PlayerVariables vars = world.player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		vars.Technique = "Mythical Amber Beast";
		vars.Menu = "Innate";
		// This combination of Technique, Innate menu and bind id 113 is the one that answers text.
		// The second argument then picks the line: 1 gives the name and summary, and 9 gives the
		// empty string.
		vars.AbilityToBind = 113;
		assertEquals("§b§lThunder§d§lclap§r: Dash and punch.", KashimoAbilityDescriptionHelper.getDescription(world.player, 1));
		assertEquals("", KashimoAbilityDescriptionHelper.getDescription(world.player, 9));
		// Id 118 also answers. A fractional second argument such as 7.9 selects the 0.2s stacking
		// line.
		vars.AbilityToBind = 118;
		assertEquals("0.2s: Apply 3 §o§3electrized§r stacks once.", KashimoAbilityDescriptionHelper.getDescription(world.player, 7.9));
		vars.AbilityToBind = 112;
		// Id 112 gives null rather than the empty string that an unknown second argument gives
		// above.
		assertNull(KashimoAbilityDescriptionHelper.getDescription(world.player, 1));
		vars.AbilityToBind = 114;
		// With a bind id the helper answers, a menu other than Innate alone is enough to make it
		// return null.
		vars.Menu = "Extra";
		assertNull(KashimoAbilityDescriptionHelper.getDescription(world.player, 1));
		vars.Menu = "Innate";
		// The menu is restored to Innate first, so only the technique differs when this case
		// returns null.
		vars.Technique = "Ten Shadows";
		assertNull(KashimoAbilityDescriptionHelper.getDescription(world.player, 1));
	}
}
