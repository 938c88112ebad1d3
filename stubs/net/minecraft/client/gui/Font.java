// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.client.gui;

import net.minecraft.ChatFormatting;

public class Font {
    /** 6 pixels a character, colour codes left out. */
    public int m_92895_(String text) { return ChatFormatting.m_126649_(text).length() * 6; }
}
