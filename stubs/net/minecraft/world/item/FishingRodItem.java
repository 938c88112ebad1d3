// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.world.item;

public class FishingRodItem extends Item {
    @Override public int m_41459_() { return 1; }
}
