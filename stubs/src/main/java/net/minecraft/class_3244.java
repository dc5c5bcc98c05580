// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): a player's connection.
package net.minecraft;

public final class class_3244 {
    public final class_3222 field_14140;

    class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    public void method_14363(double x, double y, double z, float yaw, float pitch) {
        field_14140.setPosition(x, y, z, yaw, pitch);
    }
}
