// Stand-in for Forge's event bus: @SubscribeEvent methods of a class (static) or an object (instance).
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {
    private record Listener(Class<?> type, Type generic, EventPriority priority, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            // Forge throws for an annotated method without one parameter; this skips it.
            if (sub == null || m.getParameterCount() != 1 || Modifier.isStatic(m.getModifiers()) != isClass)
                continue;
            m.setAccessible(true);
            Type param = m.getGenericParameterTypes()[0];
            Type generic = param instanceof ParameterizedType p ? p.getActualTypeArguments()[0] : null;
            Object receiver = isClass ? null : target;
            add(m.getParameterTypes()[0], generic, sub.priority(), e -> {
                try {
                    m.invoke(receiver, e);
                } catch (ReflectiveOperationException ex) {
                    throw new RuntimeException(ex.getCause() != null ? ex.getCause() : ex);
                }
            });
        }
    }

    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        add(type, null, EventPriority.NORMAL, e -> listener.accept(type.cast(e)));
    }

    private void add(Class<?> type, Type generic, EventPriority priority, Consumer<Event> call) {
        listeners.add(new Listener(type, generic, priority, call));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    /**
     * Runs every listener whose parameter type the event is; a generic event reaches only the
     * listeners declared for its own type argument. Answers whether the event was cancelled.
     */
    public boolean post(Event event) {
        for (Listener l : new ArrayList<>(listeners)) {
            if (!l.type.isInstance(event))
                continue;
            if (l.generic != null && event instanceof GenericEvent<?> g && l.generic instanceof Class<?> c && c != g.getGenericType())
                continue;
            // Unlike Forge, later listeners still get an event that has been cancelled.
            l.call.accept(event);
        }
        return event.isCanceled();
    }

    /** Forge's generic events answer the type they were posted for. */
    public interface GenericEvent<T> {
        Class<T> getGenericType();
    }
}
