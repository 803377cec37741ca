/*
 * Entry point of the mod: the constructor hooks seven content registers onto the mod event bus.
 * The class owns the one network channel that other classes add messages to through
 * addNetworkMessage. It also keeps a static delayed-work queue that server ticks count down and
 * drain. Work added with queueServerWork runs from tick on the server tick event.
 */
package com.evdevex.kashimoaddon;

import com.evdevex.kashimoaddon.init.KashimoModBlocks;
import com.evdevex.kashimoaddon.init.KashimoModEntities;
import com.evdevex.kashimoaddon.init.KashimoModItems;
import com.evdevex.kashimoaddon.init.KashimoModMobEffects;
import com.evdevex.kashimoaddon.init.KashimoModSounds;
import com.evdevex.kashimoaddon.init.KashimoModTabs;
import com.evdevex.kashimoaddon.registry.CursedFateKashimoBlockEntities;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("kashimo")
public class KashimoMod {
	public static final String MODID = "kashimo";

	/**
	 * Attaches every register to the mod event bus, so its entries exist once Forge fires registration, and
	 * listens on the Forge bus for the server tick that runs queued work.
	 */
	public KashimoMod() {
		// The instance is registered, not the class, because tick is non-static and a class
		// registration would skip it.
		MinecraftForge.EVENT_BUS.register(this);
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		KashimoModSounds.REGISTRY.register(bus);
		KashimoModBlocks.REGISTRY.register(bus);
		CursedFateKashimoBlockEntities.REGISTRY.register(bus);
		KashimoModItems.REGISTRY.register(bus);
		KashimoModEntities.REGISTRY.register(bus);
		KashimoModTabs.REGISTRY.register(bus);
		KashimoModMobEffects.REGISTRY.register(bus);
	}

	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both sides send version "1" and accept a peer only if its version string equals "1" exactly.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	private static int messageID = 0;

	/**
	 * Messages get ids 0, 1, 2 and so on in call order, so client and server must add them in the
	 * same order.
	 */
	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	/**
	 * The action runs on the END phase of the server tick in which its count reaches 0, so 20 means the 20th
	 * server tick from now.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		// A count of 0 or less is already below 0 after its first decrement. That action never
		// reaches 0, never runs and stays queued.
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
			List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
			// Due entries are collected before any of them run, so work that an action queues is
			// first counted down on the next tick.
			workQueue.forEach(work -> {
				work.setValue(work.getValue() - 1);
				if (work.getValue() == 0)
					actions.add(work);
			});
			actions.forEach(e -> e.getKey().run());
			workQueue.removeAll(actions);
		}
	}
}
