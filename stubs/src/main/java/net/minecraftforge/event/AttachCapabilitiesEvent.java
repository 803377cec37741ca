// Stand-in for Forge's AttachCapabilitiesEvent: posted when an entity is created.
package net.minecraftforge.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class AttachCapabilitiesEvent<T> extends Event implements IEventBus.GenericEvent<T> {
    private final Class<T> type;
    private final T object;
    private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();

    public AttachCapabilitiesEvent(Class<T> type, T object) {
        this.type = type;
        this.object = object;
    }

    @Override
    public Class<T> getGenericType() {
        return type;
    }

    public T getObject() {
        return object;
    }

    public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
        // A repeated key replaces the earlier provider here, where Forge throws
        // IllegalStateException.
        caps.put(key, provider);
    }

    public Map<ResourceLocation, ICapabilityProvider> getCapabilities() {
        return caps;
    }
}
