/*
 * Asks a client to open the closet for a block position and facing; handleClient forwards both
 * values to ClientClosetScreens.open.
 */
package com.example.bodycloset.network;

import java.lang.reflect.Method;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenClosetPayload(class_2338 pos, class_2350 facing) implements class_8710 {
    public static final class_8710.class_9154<OpenClosetPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("bodycloset", "open_closet"));
    public static final class_9139<class_9129, OpenClosetPayload> STREAM_CODEC = class_8710.method_56484(OpenClosetPayload::write, OpenClosetPayload::new);

    /**
     * Reads the long position and then the facing index. method_10143 must map back the index that
     * method_10146 wrote, so both sides need the same mapping.
     */
    private OpenClosetPayload(class_9129 buffer) {
        this(class_2338.method_10092(buffer.readLong()), class_2350.method_10143(buffer.method_10816()));
    }

    private void write(class_9129 buffer) {
        buffer.method_52974(this.pos.method_10063());
        buffer.method_10804(this.facing.method_10146());
    }

    public void handleClient() {
        // Uses the same reflective lookup as the other payloads: open must be static and take
        // (class_2338, class_2350). Any ReflectiveOperationException is ignored, so a failed
        // lookup opens nothing.
        try {
            Class<?> screensClass = Class.forName("com.example.bodycloset.client.ClientClosetScreens");
            Method method = screensClass.getMethod("open", class_2338.class, class_2350.class);
            method.invoke(null, this.pos, this.facing);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    @Override
    public class_8710.class_9154<OpenClosetPayload> method_56479() {
        return TYPE;
    }
}
