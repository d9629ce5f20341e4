// Stand-in for Architectury's EventFactory: builds events whose invoker is a proxy over the listener interface.
package dev.architectury.event;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

public final class EventFactory {
    private EventFactory() { }

    /** Invoker calls every listener in order; returns the last listener's result (or null). */
    @SafeVarargs
    public static <T> Event<T> createLoop(T... typeGetter) { return createLoop(type(typeGetter)); }

    public static <T> Event<T> createLoop(Class<T> type) { return create(type, false); }

    /** Invoker stops at the first listener whose EventResult interrupts and returns it, else pass(). */
    @SafeVarargs
    public static <T> Event<T> createEventResult(T... typeGetter) { return createEventResult(type(typeGetter)); }

    public static <T> Event<T> createEventResult(Class<T> type) { return create(type, true); }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> type(T[] typeGetter) { return (Class<T>) typeGetter.getClass().getComponentType(); }

    @SuppressWarnings("unchecked")
    private static <T> Event<T> create(Class<T> type, boolean eventResult) {
        return new Event<>(listeners -> (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler(listeners, eventResult)));
    }

    private static <T> InvocationHandler handler(List<T> listeners, boolean eventResult) {
        return (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return objectMethod(proxy, method, args);
            method.setAccessible(true); // listener interfaces need not be public
            Object last = null;
            for (T listener : listeners) {
                try {
                    last = method.invoke(listener, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if (eventResult && last instanceof EventResult r && r.isInterrupt()) return r;
            }
            // Architectury's createLoop invoker always returns null, but this one returns the last
            // listener's result; when there is none, it returns pass() for an EventResult return
            // type and the zero value for a primitive one.
            Class<?> rt = method.getReturnType();
            if (rt == EventResult.class) return eventResult || last == null ? EventResult.pass() : last;
            if (last == null && rt.isPrimitive() && rt != void.class) return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(rt, 1), 0);
            return last;
        };
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        return switch (method.getName()) {
            case "equals" -> proxy == args[0];
            case "hashCode" -> System.identityHashCode(proxy);
            default -> "EventInvoker@" + Integer.toHexString(System.identityHashCode(proxy));
        };
    }
}
