// Stand-in for Minecraft's Direction (class_2350): the four horizontal sides, with ids, offsets and yaw.
package net.minecraft;

public enum class_2350 {
    field_11043("north", 0, -1, 180.0F),
    field_11035("south", 0, 1, 0.0F),
    field_11039("west", -1, 0, 90.0F),
    field_11034("east", 1, 0, -90.0F);

    private final String name;
    private final int offsetX;
    private final int offsetZ;
    private final float yaw;

    class_2350(String name, int offsetX, int offsetZ, float yaw) {
        this.name = name;
        this.offsetX = offsetX;
        this.offsetZ = offsetZ;
        this.yaw = yaw;
    }

    public int method_10146() {
        return ordinal();
    }

    public static class_2350 method_10143(int id) {
        return values()[Math.floorMod(id, values().length)];
    }

    public class_2350 method_10153() {
        return values()[ordinal() ^ 1];
    }

    public int method_10148() {
        return offsetX;
    }

    public int method_10165() {
        return offsetZ;
    }

    public float method_10144() {
        return yaw;
    }

    // The side that an entity with this yaw looks at: 0 south, 90 west, 180 north, 270 east.
    public static class_2350 fromYaw(float yaw) {
        class_2350[] byQuarter = {field_11035, field_11039, field_11043, field_11034};
        return byQuarter[Math.floorMod(Math.round(yaw / 90.0F), 4)];
    }

    @Override
    public String toString() {
        return name;
    }
}
