// Stand-in for the host mod's ability description lookup; it has no text of its own here.
package cursedfate.procedures;

import net.minecraft.world.entity.Entity;

public class AbilityReturnDescrisionProcedure {
    public static String execute(Entity entity, double returntextline) {
        return "";
    }
}
