// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

import java.util.Arrays;

/** The 36 main slots. */
public class Inventory {

    private final ItemStack[] items = new ItemStack[36];

    public Inventory() { Arrays.fill(items, ItemStack.f_41583_); }

    public int m_6643_() { return items.length; }

    public ItemStack m_8020_(int slot) {
        if (items[slot].m_41619_()) items[slot] = ItemStack.f_41583_;
        return items[slot];
    }

    /** Tops up stacks of the same item, then fills empty slots; what does not fit stays in the stack. */
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < items.length && !stack.m_41619_(); i++) {
                ItemStack slot = m_8020_(i);
                boolean fits = pass == 0 ? slot.m_41720_() == stack.m_41720_() : slot.m_41619_();
                if (!fits) continue;
                if (pass == 1) items[i] = slot = new ItemStack(stack.m_41720_(), 0);
                int moved = Math.min(stack.m_41613_(), stack.m_41720_().m_41459_() - slot.m_41613_());
                slot.m_41764_(slot.m_41613_() + moved);
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }
}
