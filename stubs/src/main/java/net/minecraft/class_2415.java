// Stand-in for Minecraft's BlockMirror (class_2415): LEFT_RIGHT swaps north and south, FRONT_BACK east and west.
package net.minecraft;

public enum class_2415 {
    NONE,
    LEFT_RIGHT,
    FRONT_BACK;

    public class_2470 method_10345(class_2350 direction) {
        boolean alongZ = direction.method_10165() != 0;
        boolean flipped = this == LEFT_RIGHT ? alongZ : this == FRONT_BACK && !alongZ;
        return flipped ? class_2470.CLOCKWISE_180 : class_2470.NONE;
    }
}
