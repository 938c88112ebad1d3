// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {

    private final String name;

    protected Property(String name) { this.name = name; }

    public String m_61708_() { return name; }

    public abstract T parse(String value);

    public abstract T defaultValue();
}
