// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/** Entries are made on first use by the stand-in host ({@link #getOrCreate}); unknown ids give the default entry. */
public class Registry<T> {

    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();
    private final Function<ResourceLocation, T> factory;
    private final String defaultId;

    public Registry(Function<ResourceLocation, T> factory, String defaultId) {
        this.factory = factory;
        this.defaultId = defaultId;
    }

    public ResourceLocation m_7981_(T value) { return keys.get(value); }

    public T m_7745_(ResourceLocation id) {
        T value = byId.get(id);
        return value != null || defaultId == null ? value : getOrCreate(defaultId);
    }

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
