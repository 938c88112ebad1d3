// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public class Item {

    public int m_41459_() { return 64; }

    public Component m_41466_() { return Component.m_237113_(BuiltInRegistries.f_257033_.m_7981_(this).m_135815_()); }
}
