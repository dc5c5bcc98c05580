// Stand-in for Minecraft's ModelPart (class_630): a named part that is drawn while visible.
package net.minecraft;

public final class class_630 {
    final String name;
    public boolean field_3665 = true;

    class_630(String name) {
        this.name = name;
    }
}
