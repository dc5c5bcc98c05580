/*
 * Carries one player's UUID, skin name and PNG bytes as a network payload. The stream codec writes
 * the fields in the order UUID, name, bytes, and the private constructor reads them back in that
 * same order. On arrival, handleClient passes the data to a client-side skin manager found by
 * reflection.
 */
package com.example.bodycloset.network;

import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SkinDataPayload(UUID playerId, String skinName, byte[] pngBytes) implements class_8710 {
    public static final class_8710.class_9154<SkinDataPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("bodycloset", "skin_data"));
    public static final class_9139<class_9129, SkinDataPayload> STREAM_CODEC = class_8710.method_56484(SkinDataPayload::write, SkinDataPayload::new);

    private SkinDataPayload(class_9129 buffer) {
        // Reads must follow the write order exactly, and the name and byte limits come from
        // SkinUploadPayload.
        this(buffer.method_10790(), buffer.method_10800(SkinUploadPayload.MAX_SKIN_NAME_LENGTH), buffer.method_10803(SkinUploadPayload.MAX_SKIN_BYTES));
    }

    private void write(class_9129 buffer) {
        buffer.method_10797(this.playerId);
        buffer.method_10788(this.skinName, SkinUploadPayload.MAX_SKIN_NAME_LENGTH);
        buffer.method_10813(this.pngBytes);
    }

    public void handleClient() {
        try {
            // Looking the class up by name gives this code no compile-time dependency on it; a
            // missing class or method is silently ignored.
            Class<?> managerClass = Class.forName("com.example.bodycloset.client.ExternalSkinManager");
            Method method = managerClass.getMethod("registerRemoteSkin", UUID.class, String.class, byte[].class);
            method.invoke(null, this.playerId, this.skinName, this.pngBytes);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    @Override
    public class_8710.class_9154<SkinDataPayload> method_56479() {
        return TYPE;
    }
}
