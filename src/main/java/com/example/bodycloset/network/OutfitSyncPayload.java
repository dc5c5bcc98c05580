/*
 * Sends one player's outfit id, keyed by UUID, from server to client, where handleClient stores it
 * through ClientOutfitState.setOutfit. ModNetworking builds this payload in both broadcastOutfit
 * and sendOutfit.
 */
package com.example.bodycloset.network;

import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OutfitSyncPayload(UUID playerId, String outfitId) implements class_8710 {
    /**
     * Uses the same 256-character cap as ClosetActionPayload, applied on both write and read.
     */
    private static final int MAX_OUTFIT_ID_LENGTH = 256;
    public static final class_8710.class_9154<OutfitSyncPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("bodycloset", "outfit_sync"));
    public static final class_9139<class_9129, OutfitSyncPayload> STREAM_CODEC = class_8710.method_56484(OutfitSyncPayload::write, OutfitSyncPayload::new);

    private OutfitSyncPayload(class_9129 buffer) {
        this(buffer.method_10790(), buffer.method_10800(MAX_OUTFIT_ID_LENGTH));
    }

    private void write(class_9129 buffer) {
        buffer.method_10797(this.playerId);
        buffer.method_10788(this.outfitId, MAX_OUTFIT_ID_LENGTH);
    }

    public void handleClient() {
        // The class is found by name at run time, so setOutfit must be static and take (UUID,
        // String). Reflective failures are swallowed, which leaves the client's stored outfit
        // unchanged.
        try {
            Class<?> stateClass = Class.forName("com.example.bodycloset.client.ClientOutfitState");
            Method method = stateClass.getMethod("setOutfit", UUID.class, String.class);
            method.invoke(null, this.playerId, this.outfitId);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    @Override
    public class_8710.class_9154<OutfitSyncPayload> method_56479() {
        return TYPE;
    }
}
