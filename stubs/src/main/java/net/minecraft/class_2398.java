// Stand-in for Minecraft's ParticleTypes (class_2398): nothing is drawn; the world counts what is spawned.
package net.minecraft;

public final class class_2398 {
    public static final class_2398 field_11217 = new class_2398();
    public static final class_2398 field_11214 = new class_2398();
}
