// Stand-in for Minecraft's NativeImageBackedTexture (class_1043).
package net.minecraft;

public record class_1043(class_1011 image) {
}
