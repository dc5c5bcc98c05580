/*
 * Carries a named skin image as a byte array from client to server, where ModNetworking passes the
 * name and bytes to BodyClosetState.setUploadedSkin.
 */
package com.example.bodycloset.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SkinUploadPayload(String skinName, byte[] pngBytes) implements class_8710 {
    public static final int MAX_SKIN_NAME_LENGTH = 64;
    /**
     * 256 * 1024 = 262144 bytes is the cap used when reading the array, while the name is capped
     * at 64 characters on both read and write.
     */
    public static final int MAX_SKIN_BYTES = 256 * 1024;
    public static final class_8710.class_9154<SkinUploadPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("bodycloset", "skin_upload"));
    public static final class_9139<class_9129, SkinUploadPayload> STREAM_CODEC = class_8710.method_56484(SkinUploadPayload::write, SkinUploadPayload::new);

    private SkinUploadPayload(class_9129 buffer) {
        this(buffer.method_10800(MAX_SKIN_NAME_LENGTH), buffer.method_10803(MAX_SKIN_BYTES));
    }

    private void write(class_9129 buffer) {
        buffer.method_10788(this.skinName, MAX_SKIN_NAME_LENGTH);
        // The array is written with no length argument, so only the reading side applies
        // MAX_SKIN_BYTES.
        buffer.method_10813(this.pngBytes);
    }

    @Override
    public class_8710.class_9154<SkinUploadPayload> method_56479() {
        return TYPE;
    }
}
