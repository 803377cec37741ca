// Stand-in for the host mod's player variables: the technique, menu and ability to bind, on every player.
package cursedfate.network;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CursedfateModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
    });

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            LazyOptional<PlayerVariables> instance = LazyOptional.of(PlayerVariables::new);
            event.addCapability(new ResourceLocation("cursedfate", "player_variables"), new ICapabilityProvider() {
                @Override
                public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                    return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
                }
            });
        }
    }

    public static class PlayerVariables {
        public double AbilityToBind = 0;
        public String Technique = "";
        public String Menu = "";
    }
}
