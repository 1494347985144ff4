// Stand-in for Fabric API's Event: keeps its listeners; its invoker calls each one.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public abstract class Event<T> {
    protected T invoker;

    public abstract void register(T listener);

    public final T invoker() {
        return this.invoker;
    }

    /** An event whose invoker is made from its list of listeners. */
    public static <T> Event<T> of(Function<List<T>, T> invokerFactory) {
        List<T> listeners = new ArrayList<>();
        Event<T> event = new Event<>() {
            @Override
            public void register(T listener) {
                listeners.add(listener);
            }
        };
        event.invoker = invokerFactory.apply(listeners);
        return event;
    }
}
