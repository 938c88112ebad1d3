// Stand-in for Minecraft 1.20.1, not its code: only the members EconomyJobs calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public abstract class Screen {

    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    private final List<EditBox> children = new ArrayList<>();

    protected Screen(Component title) { this.f_96539_ = title; }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_169413_();
        m_7856_();
    }

    protected void m_7856_() { }

    public void m_88315_(GuiGraphics g, int mx, int my, float pt) { }

    public void m_280273_(GuiGraphics g) { }

    public boolean m_6375_(double mx, double my, int button) {
        boolean hit = false;
        // Every box takes the click; Minecraft stops at the first that accepts it.
        for (EditBox box : List.copyOf(children)) hit |= box.m_6375_(mx, my, button);
        return hit;
    }

    public boolean m_6050_(double mx, double my, double delta) { return false; }

    /** Escape (256) closes the screen. */
    public boolean m_7933_(int key, int scan, int modifiers) {
        // Keys never reach the boxes, unlike Minecraft, which forwards them to the focused child.
        if (key != 256) return false;
        f_96541_.m_91152_(null);
        return true;
    }

    public boolean m_5534_(char c, int modifiers) { return false; }

    protected void m_169413_() { children.clear(); }

    protected <T extends EditBox> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }
}
