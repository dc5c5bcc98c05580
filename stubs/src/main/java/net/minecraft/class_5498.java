// Stand-in for Minecraft's Perspective (class_5498): the camera modes that the closet switches between.
package net.minecraft;

public enum class_5498 {
    field_26664,
    field_26666
}
