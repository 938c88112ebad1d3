// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import java.util.function.Consumer;

/** A text field; typing adds at the end, backspace (259) removes the last character. */
public class EditBox {

    private final Font font;
    private final int x, y, width, height;
    private String value = "";
    private int maxLength = 32;
    private boolean visible = true, editable = true, focused;
    private Consumer<String> responder = s -> { };

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void m_94144_(String v) {
        value = v.length() > maxLength ? v.substring(0, maxLength) : v;
        responder.accept(value);
    }

    public String m_94155_()                 { return value; }
    public void m_94151_(Consumer<String> r) { responder = r; }
    /**
     * Unlike Minecraft, a shorter limit leaves a longer current value as it is.
     */
    public void m_94199_(int max)            { maxLength = max; }
    public void m_94194_(boolean v)          { visible = v; }
    public void m_94186_(boolean e)          { editable = e; }
    public boolean m_93696_()                { return focused; }
    public int m_252754_()                   { return x; }
    public int m_252907_()                   { return y; }
    public int m_5711_()                     { return width; }

    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        if (visible) g.m_280488_(font, value + (focused ? "_" : ""), x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }

    public boolean m_6375_(double mx, double my, int button) {
        focused = visible && mx >= x && mx < x + width && my >= y && my < y + height;
        return focused;
    }

    public boolean m_7933_(int key, int scan, int modifiers) {
        if (!focused || !editable || key != 259 || value.isEmpty()) return false;
        m_94144_(value.substring(0, value.length() - 1));
        return true;
    }

    /**
     * Appends any character at the end; Minecraft inserts at the cursor and drops characters not
     * allowed in chat.
     */
    public boolean m_5534_(char c, int modifiers) {
        if (!focused || !editable || value.length() >= maxLength) return false;
        m_94144_(value + c);
        return true;
    }
}
