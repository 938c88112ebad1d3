// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {

    public BooleanProperty(String name) { super(name); }

    @Override public Boolean parse(String value) { return Boolean.parseBoolean(value); }

    @Override public Boolean defaultValue() { return false; }
}
