// Stand-in for Minecraft's ItemGroups (class_7706): the creative tab that the mod adds to.
package net.minecraft;

public final class class_7706 {
    public static final class_7706 field_40197 = new class_7706();
}
