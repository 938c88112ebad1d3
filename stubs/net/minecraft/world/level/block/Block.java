// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Block {

    private final List<Property<?>> properties;

    public Block(Property<?>... properties) { this.properties = List.of(properties); }

    public List<Property<?>> properties() { return properties; }

    /**
     * Builds a new state on each call; Minecraft returns one cached default state.
     */
    public BlockState m_49966_() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties) values.put(p, p.defaultValue());
        return new BlockState(this, values);
    }

    @Override public String toString() { return "Block{" + BuiltInRegistries.f_256975_.m_7981_(this) + "}"; }
}
