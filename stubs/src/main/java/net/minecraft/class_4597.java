// Stand-in for Minecraft's VertexConsumerProvider (class_4597): keeps what was drawn, texture and parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_4597 {
    public final List<String> drawn = new ArrayList<>();

    public class_4588 getBuffer(class_1921 layer) {
        return parts -> drawn.add(layer.texture() + " " + parts);
    }
}
