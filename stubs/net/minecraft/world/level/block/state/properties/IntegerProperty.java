// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {

    private final int min;
    private final int max;

    public IntegerProperty(String name, int min, int max) {
        super(name);
        this.min = min;
        this.max = max;
    }

    /**
     * Throws on bad text; Minecraft's getValue returns an empty Optional.
     */
    @Override
    public Integer parse(String value) {
        int v = Integer.parseInt(value);
        if (v < min || v > max) throw new IllegalArgumentException(m_61708_() + " : " + min + ".." + max);
        return v;
    }

    @Override public Integer defaultValue() { return min; }
}
