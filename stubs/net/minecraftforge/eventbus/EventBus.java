// Stand-in for the mod loader: an event bus that calls @SubscribeEvent methods in order of registration.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {

    private record Handler(Object target, Method method) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    /** Registers an object's @SubscribeEvent methods, or a class's static ones. */
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1
                    && Modifier.isStatic(method.getModifiers()) == isClass) {
                handlers.add(new Handler(isClass ? null : target, method));
            }
        }
    }

    /** Calls each handler that takes the event until one cancels it; true when it was cancelled. */
    public boolean post(Event event) {
        for (Handler handler : handlers) {
            if (event.isCanceled()) break;
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method.invoke(handler.target, event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
