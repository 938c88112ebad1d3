// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/** Entries are made on first use, by the stand-in host ({@link #getOrCreate}) or by a lookup by id, as every vanilla id exists in the game. */
public class Registry<T> {

    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();
    private final Function<ResourceLocation, T> factory;

    public Registry(Function<ResourceLocation, T> factory) {
        this.factory = factory;
    }

    public ResourceLocation m_7981_(T value) { return keys.get(value); }

    public T m_7745_(ResourceLocation id) { return getOrCreate(id.toString()); }

    public synchronized T getOrCreate(String id) {
        ResourceLocation rl = new ResourceLocation(id);
        T value = byId.get(rl);
        if (value == null) {
            value = factory.apply(rl);
            byId.put(rl, value);
            keys.put(value, rl);
        }
        return value;
    }
}
