// Stand-in for Minecraft's Blocks (class_2246): Obsidian, and air where nothing was placed.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 AIR = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10540 = new class_2248(class_4970.class_2251.method_9637().method_9629(50.0F, 1200.0F));
}
