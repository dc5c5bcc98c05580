// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742): a player as a client sees it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 extends class_1657 {
    private final class_8685 skinTextures = new class_8685(class_8685.class_7920.WIDE);

    public class_742(class_1937 world, GameProfile profile) {
        super(world, profile);
    }

    public class_8685 method_52814() {
        return skinTextures;
    }
}
