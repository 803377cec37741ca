// Stand-in for the integrated server: one overworld, its players, game rules and commands; a tick posts the
// server tick event around ticking every entity.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final Commands commands = new Commands();
    private final PlayerList playerList = new PlayerList();
    private final GameRules gameRules = new GameRules();
    private final ServerLevel overworld = new ServerLevel(this);
    private int tickCount;

    public Commands m_129892_() {
        return commands;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public GameRules m_129900_() {
        return gameRules;
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public int m_129921_() {
        return tickCount;
    }

    /** Adds a player to the overworld at the given spot. */
    public ServerPlayer addPlayer(String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(overworld, name);
        player.m_7678_(x, y, z, 0, 0);
        overworld.m_7967_(player);
        playerList.m_11314_().add(player);
        return player;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        tickCount++;
        overworld.tickEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
