// Stand-in for Minecraft's VertexConsumer (class_4588): takes the names of the model parts drawn into it.
package net.minecraft;

import java.util.List;

public interface class_4588 {
    void draw(List<String> parts);
}
