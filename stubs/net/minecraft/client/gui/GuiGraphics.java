// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Records the strings drawn, at their left edge; fills are not kept. */
public class GuiGraphics {

    public record Text(int x, int y, String text) { }

    private final List<Text> texts = new ArrayList<>();

    public List<Text> texts() { return texts; }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { }

    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        texts.add(new Text(centerX - font.m_92895_(text) / 2, y, text));
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        texts.add(new Text(x, y, text));
        return x + font.m_92895_(text);
    }
}
