// Stand-in for Minecraft's BlockPos (class_2338): a block position that packs into a long and back.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public class_2338 method_10062() {
        return this;
    }

    // 26 bits of x, 26 of z, 12 of y.
    public long method_10063() {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (y & 0xFFFL);
    }

    public static class_2338 method_10092(long packed) {
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public class_2338 offset(class_2350 direction) {
        // Ignores the direction's y step, unlike Minecraft.
        return new class_2338(x + direction.method_10148(), y, z + direction.method_10165());
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
