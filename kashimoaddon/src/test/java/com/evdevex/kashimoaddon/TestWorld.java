package com.evdevex.kashimoaddon;

import com.evdevex.kashimoaddon.init.KashimoModEntities;

import cursedfate.CursedfateMod;

import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.server.StandIn;

/**
 * A fresh world of the stand-in host with the mod loaded: the server, its overworld and the player "Dev".
 */
final class TestWorld {
	final MinecraftServer server = StandIn.startWorld();
	final ServerLevel level = server.m_129783_();
	final ServerPlayer player = server.m_6846_().m_11314_().get(0);

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			server.tick();
	}

	/** The commands run so far that start with the prefix, without their leading slash. */
	List<String> commands(String prefix) {
		// The log covers the world's whole run in order, so callers index into it by position; an
		// empty prefix keeps every command.
		return server.m_129892_().executed.stream().map(Commands.Executed::command).filter(c -> c.startsWith(prefix)).toList();
	}

	/** The commands with the prefix that ran as the entity. */
	List<String> commandsBy(Entity entity, String prefix) {
		// Matched by identity, so only commands whose source is this exact entity count.
		return server.m_129892_().executed.stream().filter(e -> e.entity() == entity).map(Commands.Executed::command).filter(c -> c.startsWith(prefix)).toList();
	}

	<T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
		T entity = type.m_20615_(level);
		entity.m_7678_(x, y, z, 0, 0);
		level.m_7967_(entity);
		return entity;
	}

	/** A living target: a meow standing at the spot. */
	Entity target(double x, double y, double z) {
		return spawn(KashimoModEntities.MEOW.get(), x, y, z);
	}

	void boost(Entity entity, String value) {
		// Stored as text in the host's datapack values, like every value there.
		CursedfateMod.datapack(entity).put("InnateDamageBoost", value);
	}

	void rule(GameRules.Key<GameRules.BooleanValue> key, boolean value) {
		server.m_129900_().m_46170_(key).m_46246_(value, server);
	}
}
