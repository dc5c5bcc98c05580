// Stand-in for Minecraft's EntityModelLayers (class_5602): the player model layers, by name.
package net.minecraft;

public final class class_5602 {
    public static final String field_27577 = "player";
    public static final String field_27581 = "player_slim";
}
