// Stand-in for Minecraft's DrawContext (class_332): keeps the strings drawn and the rectangles filled, in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_332 {
    public final List<String> drawn = new ArrayList<>();
    public final List<int[]> fills = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[] {x1, y1, x2, y2, color});
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        drawn.add(text.getString());
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        drawn.add(text.getString());
        return x + textRenderer.method_27525(text);
    }

    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        drawn.add(text.text());
        // Every character counts the same fixed width here, unlike the game's per-glyph widths.
        return x + text.text().length() * class_327.CHAR_WIDTH;
    }
}
