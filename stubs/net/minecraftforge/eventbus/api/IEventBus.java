// Stand-in for Forge 47, not its code: only the members EconomyJobs calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /** A Class subscribes its static @SubscribeEvent methods, an object its instance ones; twice is once. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    boolean post(Event event);
}
