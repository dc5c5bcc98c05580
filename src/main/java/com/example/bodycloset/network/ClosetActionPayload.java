/*
 * Carries a closet action from client to server: a position, an outfit id and whether the closet
 * is closing. These are sent as a long, a string of at most 256 characters and a boolean, in that
 * order.
 */
package com.example.bodycloset.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ClosetActionPayload(class_2338 pos, String outfitId, boolean closing) implements class_8710 {
    private static final int MAX_OUTFIT_ID_LENGTH = 256;
    public static final class_8710.class_9154<ClosetActionPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("bodycloset", "closet_action"));
    public static final class_9139<class_9129, ClosetActionPayload> STREAM_CODEC = class_8710.method_56484(ClosetActionPayload::write, ClosetActionPayload::new);

    /**
     * Reads the fields in the same order write puts them, turning the long back into a class_2338
     * with method_10092.
     */
    private ClosetActionPayload(class_9129 buffer) {
        this(class_2338.method_10092(buffer.readLong()), buffer.method_10800(MAX_OUTFIT_ID_LENGTH), buffer.readBoolean());
    }

    private void write(class_9129 buffer) {
        buffer.method_52974(this.pos.method_10063());
        buffer.method_10788(this.outfitId, MAX_OUTFIT_ID_LENGTH);
        buffer.method_52964(this.closing);
    }

    @Override
    public class_8710.class_9154<ClosetActionPayload> method_56479() {
        return TYPE;
    }
}
