// Stand-in for Minecraft's TextureManager (class_1060): answers a new id for each dynamic texture.
package net.minecraft;

public final class class_1060 {
    private int registered;

    // The texture would be uploaded to the graphics card; here it only gets its id.
    public class_2960 method_4617(String prefix, class_1043 texture) {
        // One counter serves every prefix; Minecraft counts each prefix separately.
        return class_2960.method_60655("minecraft", "dynamic/" + prefix + "_" + ++registered);
    }
}
