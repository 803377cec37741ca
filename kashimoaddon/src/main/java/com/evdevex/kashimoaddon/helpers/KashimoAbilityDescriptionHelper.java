package com.evdevex.kashimoaddon.helpers;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.world.entity.Entity;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class KashimoAbilityDescriptionHelper {

    private static final String TECHNIQUE_NAME = "Mythical Amber Beast";
    private static final String MENU_NAME = "Innate";
    private static final boolean DEBUG_LOGS = false;

    private static final Logger LOGGER = LogManager.getLogger("CF-Antigravity-AbilityDescriptionHelper");

    public static String getDescription(Entity entity, double returntextline) {
        if (entity == null) {
            log("NULL_ENTITY", null, false, null, returntextline, null);
            return null;
        }

        // If the capability is missing, orElse supplies a new PlayerVariables, so the checks below
        // run against its default values instead of throwing; capabilityPresent is only passed on
        // to log.
        boolean capabilityPresent = entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).isPresent();
        CursedfateModVariables.PlayerVariables vars =
                entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                        .orElse(new CursedfateModVariables.PlayerVariables());

        // The casts truncate toward zero, so 113.7 becomes 113 and a requested line of 0.5 becomes
        // 0, which matches no line case.
        int id = (int) vars.AbilityToBind;
        int line = (int) returntextline;

        // Calling equals on the constant means a null Technique or Menu simply fails the match
        // instead of throwing.
        boolean techniqueMatch = TECHNIQUE_NAME.equals(vars.Technique);
        boolean menuMatch = MENU_NAME.equals(vars.Menu);

        if (!techniqueMatch || !menuMatch) {
            if (line == 1 && id >= 113 && id <= 118) {
                log("SKIP_TECHNIQUE_MENU_MISMATCH", entity, capabilityPresent, vars, returntextline, null);
            }
            return null;
        }

        // Reached only when both the technique and the menu match; the null-or-empty distinction
        // set by the switches passes straight through to the caller.
        String description = getDescriptionByAbility(id, line);

        if (line == 1) {
            if (description != null) {
                log("SET_RETURN", entity, capabilityPresent, vars, returntextline, description);
            } else {
                log("MATCHED_BUT_DESCRIPTION_NULL", entity, capabilityPresent, vars, returntextline, null);
            }
        }

        return description;
    }

    private static void log(String stage, Entity entity, boolean capabilityPresent, CursedfateModVariables.PlayerVariables vars, double returntextline, String description) {
    }

    private static String safe(String value) {
        return value == null ? "null" : value;
    }

    /**
     * Ids outside 113 to 118 give null, while an unknown line for a known id gives an empty
     * string.
     */
    private static String getDescriptionByAbility(int id, int line) {
        return switch (id) {
            case 113 -> getAbility113(line);
            case 114 -> getAbility114(line);
            case 115 -> getAbility115(line);
            case 116 -> getAbility116(line);
            case 117 -> getAbility117(line);
            case 118 -> getAbility118(line);
            default -> null;
        };
    }

    private static String getAbility113(int line) {
        return switch (line) {
            case 1 -> "§b§lThunder§d§lclap§r: Dash and punch.";
            case 2 -> "§d§oChant§r: Dash and release a barrage.";
            case 3 -> "§9§oFlow§r: Speedblitz behind target.";
            case 4 -> "§lMaximum§r: Dash and launch targets upwards.";
            case 5 -> "§lMaximum§r&§d§oChant§r: Black flash and recover CE.";
            case 6 -> "§lMaximum§r&§9§oFlow§r: Flash through nearby enemies.";
            case 7 -> "§8Passive§r: Lose CE while under the water.";
            default -> "";
        };
    }

    private static String getAbility114(int line) {
        return switch (line) {
            case 1 -> "§b§lThunder§d§lclap§r: Release a current of energy.";
            case 2 -> "Can only hit targets with §o§3electrized§r stacks.";
            case 3 -> "Abilities apply §o§3electrized§r; stacks = damage.";
            case 4 -> "§9§oFlow§r: Release energy around You.";
            case 5 -> "§lMaximum§r: Focus electricity into a projectile.";
            case 6 -> "§lMaximum§r&§9§oFlow§r: Focus electricity into a beam.";
            case 7 -> "§6§oDomain§r: Current targets everyone inside.";
            default -> "";
        };
    }

    private static String getAbility115(int line) {
        return switch (line) {
            case 1 -> "§b§lImpulse §d§oDash§r: Dash and get a speed buff.";
            case 2 -> "§8Shift§r: Dash upwards.";
            case 3 -> "§9§oFlow§r: Stronger dash, stronger buff.";
            case 4 -> "§lMaximum§r: Even stronger dash and buff.";
            case 5 -> "";
            case 6 -> "";
            case 7 -> "";
            default -> "";
        };
    }

    private static String getAbility116(int line) {
        return switch (line) {
            case 1 -> "§b§oForce §d§lConduction§r: Sprint fast §o§3electrizing§r";
            case 2 -> "everything around you, then slash in front.";
            case 3 -> "§9§oFlow§r: Faster sprint.";
            case 4 -> "§lMaximum§r: Charge electricity into your hand,";
            case 5 -> "then throw a powerfull punch. Targets";
            case 6 -> "are stunned.";
            case 7 -> "";
            default -> "";
        };
    }

    private static String getAbility117(int line) {
        return switch (line) {
            case 1 -> "§b§oFeed§d§lback§r: Reduce damage, then counter.";
            case 2 -> "§d§oChant§r: Hold guard for longer.";
            case 3 -> "§8Under-water§r: Sacrifice all your CE for";
            case 4 -> "a massive electric explosion.";
            case 5 -> "";
            case 6 -> "§8Passive§r: Produce §o§echlorine gas§r while under";
            case 7 -> "the water, poisoning everything around.";
            default -> "";
        };
    }

    private static String getAbility118(int line) {
        return switch (line) {
            case 1 -> "§dTechnique Release: §b§lMythical Beast Amber§r:";
            case 2 -> "Reconstruct your flesh into electricity.";
            case 3 -> "Get powerfull abilities, but CE is drained.";
            case 4 -> "At final form stun with hits every 15s.";
            case 5 -> "§d§oChant§r: Domain: §b§lThunder§r §dBurial§r §b§lBattlefield§r";
            case 6 -> "Sure-hit: Apply §o§3electrized§r every 3s.";
            case 7 -> "0.2s: Apply 3 §o§3electrized§r stacks once.";
            default -> "";
        };
    }
}
