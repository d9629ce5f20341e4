// Stand-in for Architectury's Event: a list of listeners and an invoker that calls them (see EventFactory).
package dev.architectury.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final T invoker;

    Event(Function<List<T>, T> invokerFactory) { this.invoker = invokerFactory.apply(listeners); }

    public T invoker() { return invoker; }
    public void register(T listener) { listeners.add(listener); }
    /** Lets a host that starts the mod several times in one JVM (tests) start from no listeners. */
    public void clearListeners() { listeners.clear(); }
}
