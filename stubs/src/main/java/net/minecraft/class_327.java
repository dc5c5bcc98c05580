// Stand-in for Minecraft's TextRenderer (class_327): fixed-width glyphs, word wrapping, and the strings drawn in the world.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public final class class_327 {
    static final int CHAR_WIDTH = 6;
    public final List<String> drawn = new ArrayList<>();

    public int method_27525(class_2561 text) {
        // Every character counts as six pixels here, while Minecraft measures each glyph's own
        // width.
        return text.getString().length() * CHAR_WIDTH;
    }

    public List<class_5481> method_1728(class_2561 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (line.length() > 0 && (line.length() + 1 + word.length()) * CHAR_WIDTH > width) {
                lines.add(new class_5481(line.toString()));
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        lines.add(new class_5481(line.toString()));
        return lines;
    }

    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        drawn.add(text.getString());
        return method_27525(text);
    }

    public enum class_6415 {
        field_33994
    }
}
