// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public class ItemStack {

    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_()      { return item == Items.f_41852_ || count <= 0; }
    public Item m_41720_()         { return item; }
    public int m_41613_()          { return count; }
    public void m_41764_(int c)    { count = c; }
    public void m_41774_(int n)    { count -= n; }
    /**
     * Copies an empty stack as a new stack, where Minecraft returns the shared empty one.
     */
    public ItemStack m_41777_()    { return new ItemStack(item, count); }

    @Override public String toString() { return count + "x " + BuiltInRegistries.f_257033_.m_7981_(item).m_135815_(); }
}
