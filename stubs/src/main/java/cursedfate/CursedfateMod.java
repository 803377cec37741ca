// Stand-in for the host mod cursedfate: its player variables and its "cursedfate" command root, with the
// datapack values, abilities and cooldowns those commands keep.
package cursedfate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;

public class CursedfateMod {
    private static final Map<Entity, Map<String, String>> DATAPACK = new WeakHashMap<>();
    private static boolean started;

    public static void init() {
        if (started)
            return;
        started = true;
        MinecraftForge.EVENT_BUS.register(CursedfateModVariables.class);
        Commands.register("cursedfate", CursedfateMod::run);
    }

    /** The entity's stored datapack values: MaximumOutput, InnateDamageBoost, abilities and the cooldown. */
    public static Map<String, String> datapack(Entity entity) {
        return DATAPACK.computeIfAbsent(entity, e -> new HashMap<>());
    }

    private static Entity target(CommandSourceStack source, String selector) {
        if (selector.equals("@s"))
            return source.m_81373_();
        return source.m_81377_().m_6846_().m_11314_().stream().filter(p -> p.m_7755_().getString().equals(selector)).findFirst().orElse(null);
    }

    private static int run(CommandSourceStack source, List<String> args) {
        if (args.size() >= 4 && args.get(0).equals("Datapack") && args.get(1).equals("ReturnAndPrint")) {
            Entity target = target(source, args.get(2));
            String value = target == null ? null : datapack(target).get(args.get(3));
            if (value == null)
                return 0;
            source.m_288197_(() -> Component.m_237113_(value), false);
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        if (args.size() < 2 || !args.get(0).equals("Addon"))
            return 0;
        String action = args.get(1);
        if (action.equals("SetMaximumOutput") && args.size() >= 4) {
            Entity target = target(source, args.get(3));
            if (target != null)
                datapack(target).put("MaximumOutput", Boolean.toString(Boolean.parseBoolean(args.get(2))));
            return 1;
        }
        if (action.equals("DealDamageInnate") && args.size() >= 5) {
            if (target(source, args.get(2)) instanceof LivingEntity living) {
                living.m_21153_(living.m_21223_() - Float.parseFloat(args.get(4)));
                return 1;
            }
            return 0;
        }
        if (action.startsWith("SetAbility") && args.size() >= 5) {
            Entity target = target(source, args.get(2));
            if (target != null) {
                datapack(target).put(action + "Cost", args.get(3));
                datapack(target).put(action, String.join(" ", args.subList(4, args.size())));
            }
            return 1;
        }
        if (action.equals("SetCooldown") && args.size() >= 3 && source.m_81373_() != null) {
            datapack(source.m_81373_()).put("Cooldown", args.get(2));
            return 1;
        }
        return 0;
    }
}
