// Stand-in for Minecraft's PlayerEntityModel (class_591): the body parts and outer layers; drawing passes the visible ones on.
package net.minecraft;

import java.util.List;

public class class_591<T extends class_1309> extends class_583<T> {
    public final class_630 field_3391 = new class_630("body");
    public final class_630 field_3401 = new class_630("right_arm");
    public final class_630 field_27433 = new class_630("left_arm");
    public final class_630 field_3392 = new class_630("right_leg");
    public final class_630 field_3397 = new class_630("left_leg");
    public final class_630 field_3483 = new class_630("jacket");
    public final class_630 field_3486 = new class_630("right_sleeve");
    public final class_630 field_3484 = new class_630("left_sleeve");
    public final class_630 field_3479 = new class_630("right_pants");
    public final class_630 field_3482 = new class_630("left_pants");
    private final List<class_630> parts = List.of(field_3391, field_3401, field_27433, field_3392, field_3397, field_3483, field_3486, field_3484, field_3479, field_3482);

    /**
     * Both arguments are ignored; Minecraft takes each part from the root model by name and keeps
     * slim for arm posing.
     */
    public class_591(class_630 root, boolean slim) {
    }

    public void method_2805(boolean visible) {
        parts.forEach(part -> part.field_3665 = visible);
    }

    @Override
    public void method_60879(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        vertices.draw(parts.stream().filter(part -> part.field_3665).map(part -> part.name).toList());
    }
}
