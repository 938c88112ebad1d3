// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft;

public enum ChatFormatting {
    RESET;

    /** Removes the § colour and style codes. */
    public static String m_126649_(String text) { return text == null ? null : text.replaceAll("§.", ""); }
}
