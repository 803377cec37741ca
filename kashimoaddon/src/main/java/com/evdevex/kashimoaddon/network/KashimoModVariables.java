/*
 * Stores three per-player values as a Forge capability and copies them from server to client. Each
 * player entity gets its own provider and values when it is created, and common setup registers
 * the sync message on KashimoMod's channel. syncPlayerVariables, called with a server player,
 * sends the current values. The message writes and reads them in a fixed order, and the client
 * handler copies them into its local player's capability.
 */
package com.evdevex.kashimoaddon.network;

import com.evdevex.kashimoaddon.KashimoMod;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * The addon's own player variables: the domain type and max-output stacks the client draws from, and the
 * max-output flag, kept on every player and synced to that player's client.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class KashimoModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Registered in common setup, which runs on both client and server, so each side knows the
		// message.
		KashimoMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilityProvider {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Only players get the variables. Each one gets a fresh provider, so its values start
			// at 0, 0 and false.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation("kashimo", "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * The LazyOptional wraps this provider's one object, so every query on the same player
		 * returns the same instance and changes stick.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The side argument is ignored; any other capability asked for yields empty.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}
	}

	public static class PlayerVariables {
		public double RoslonKashimoDomainType = 0;
		public double RoslonKashimoMaxOutputStacks = 0;
		public boolean kashimomaxoutput = false;

		/**
		 * Only a server player has a client to send to; called anywhere else it does nothing.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				KashimoMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		/**
		 * Reads in the order buffer writes: domain type, output stacks, then flag. Changing one
		 * side alone would misread every field after the change.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.RoslonKashimoDomainType = buffer.readDouble();
			this.data.RoslonKashimoMaxOutputStacks = buffer.readDouble();
			this.data.kashimomaxoutput = buffer.readBoolean();
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeDouble(message.data.RoslonKashimoDomainType);
			buffer.writeDouble(message.data.RoslonKashimoMaxOutputStacks);
			buffer.writeBoolean(message.data.kashimomaxoutput);
		}

		/**
		 * Runs on the receiving client and copies the values into its local player's variables.
		 */
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// Queued work runs on the client's main thread, where the local player can be read.
			context.enqueueWork(() -> {
				// If the local player lacks the capability, the values land in a throwaway object
				// and are lost.
				PlayerVariables variables = Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
				variables.RoslonKashimoDomainType = message.data.RoslonKashimoDomainType;
				variables.RoslonKashimoMaxOutputStacks = message.data.RoslonKashimoMaxOutputStacks;
				variables.kashimomaxoutput = message.data.kashimomaxoutput;
			});
			context.setPacketHandled(true);
		}
	}
}
