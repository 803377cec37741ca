// Stand-in for the game's launcher: loads the mods, starts a world with one player, runs 20 ticks and prints
// what the mods registered.
package net.minecraftforge.server;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class StandInMain {
    public static void main(String[] args) {
        MinecraftServer server = StandIn.startWorld();
        // Server and client tick in turn on one thread, where the game runs them on separate
        // threads.
        for (int i = 0; i < 20; i++) {
            server.tick();
            Minecraft.m_91087_().tick();
        }
        System.out.println("Loaded mods: " + StandIn.MOD_IDS + "; " + server.m_129921_() + " server ticks run with "
                + server.m_6846_().m_11314_().size() + " player");
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
            var ids = registry.getKeys().stream().filter(id -> StandIn.MOD_IDS.contains(id.m_135827_())).toList();
            if (!ids.isEmpty())
                System.out.println(registry.getRegistryKey().m_135782_().m_135815_() + " (" + ids.size() + "): " + ids);
        }
        for (Map.Entry<GameRules.Key<?>, GameRules.Type<?>> rule : GameRules.KEYS.entrySet())
            System.out.println("gamerule " + rule.getKey() + " = " + server.m_129900_().m_46170_((GameRules.Key) rule.getKey()));
        for (var id : ForgeRegistries.CREATIVE_MODE_TABS.getKeys()) {
            CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(id);
            if (!tab.m_261235_().isEmpty())
                System.out.println("tab " + id + " \"" + tab.m_40786_().getString() + "\": " + tab.m_261235_());
        }
    }
}
