// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {

    private final Map<EventPriority, List<Consumer<Object>>> listeners = new EnumMap<>(EventPriority.class);

    private void add(Class<?> type, EventPriority priority, Consumer<Object> listener) {
        listeners.computeIfAbsent(priority, p -> new ArrayList<>()).add(event -> {
            if (type.isInstance(event)) listener.accept(event);
        });
    }

    // Every @SubscribeEvent method, by its parameter type
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null) continue;
            add(method.getParameterTypes()[0], subscribe.priority(), event -> {
                try {
                    method.invoke(target, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        add(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), EventPriority.NORMAL, (Consumer<Object>) listener);
    }

    /**
     * Returns nothing and ignores cancellation, unlike Forge's post, which reports whether the
     * event was canceled.
     */
    public void post(Object event) {
        listeners.values().forEach(list -> list.forEach(listener -> listener.accept(event)));
    }
}
