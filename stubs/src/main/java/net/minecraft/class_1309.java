// Stand-in for Minecraft's LivingEntity (class_1309), with what the mod calls of Entity: id, world, position, yaw, command tags.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class class_1309 {
    private final class_1937 world;
    private final UUID uuid;
    private final Set<String> commandTags = new HashSet<>();
    public double x;
    public double y;
    public double z;
    private float yaw;
    private float pitch;
    public float field_6241;
    public float field_6283;
    public boolean invisible;

    protected class_1309(class_1937 world, UUID uuid) {
        this.world = world;
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_37908() {
        return world;
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    /**
     * There is no limit on tags here; the game refuses a new tag, returning false, once an entity
     * holds 1024.
     */
    public boolean method_5780(String tag) {
        return commandTags.add(tag);
    }

    public boolean method_5738(String tag) {
        return commandTags.remove(tag);
    }

    public double method_5858(class_1309 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public boolean method_5767() {
        return invisible;
    }

    public void setPosition(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_2338 blockPos() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
