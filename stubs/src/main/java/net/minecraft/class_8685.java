// Stand-in for Minecraft's SkinTextures (class_8685): which arm model the player's skin uses.
package net.minecraft;

public record class_8685(class_7920 comp_1629) {
    public enum class_7920 {
        field_41122,
        WIDE
    }
}
