// Stand-in for Forge's SimpleChannel: a message is encoded, decoded and handled in the same JVM, and recorded.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Registration<?>> messages = new HashMap<>();
    /** Messages delivered, in order. */
    public final List<Object> delivered = new ArrayList<>();

    private record Registration<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored here, whereas Forge writes it as the discriminator ahead of each
        // packet.
        messages.put(type, new Registration<>(encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Registration<M> registration = (Registration<M>) messages.get(message.getClass());
        if (registration == null)
            throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        // The target is ignored: the message is encoded, decoded and handled at once in this JVM,
        // where Forge sends it over the network.
        FriendlyByteBuf buf = new FriendlyByteBuf();
        registration.encoder.accept(message, buf);
        M received = registration.decoder.apply(buf);
        delivered.add(received);
        NetworkEvent.Context context = new NetworkEvent.Context(null);
        registration.handler.accept(received, () -> context);
    }
}
