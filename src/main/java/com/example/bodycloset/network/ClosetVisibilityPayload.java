/*
 * Tells a client whether the player with a given UUID is hidden. handleClient passes both values
 * to ClientClosetVisibility.setHidden, which the renderer mixin reads to decide whether to skip
 * drawing that player.
 */
package com.example.bodycloset.network;

import java.lang.reflect.Method;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ClosetVisibilityPayload(UUID playerId, boolean hidden) implements class_8710 {
    public static final class_8710.class_9154<ClosetVisibilityPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("bodycloset", "closet_visibility"));
    public static final class_9139<class_9129, ClosetVisibilityPayload> STREAM_CODEC =
            class_8710.method_56484(ClosetVisibilityPayload::write, ClosetVisibilityPayload::new);

    /**
     * Reads the UUID and then the boolean, matching the order in write.
     */
    private ClosetVisibilityPayload(class_9129 buffer) {
        this(buffer.method_10790(), buffer.readBoolean());
    }

    private void write(class_9129 buffer) {
        buffer.method_10797(this.playerId);
        buffer.method_52964(this.hidden);
    }

    public void handleClient() {
        // The client class is looked up by name at run time, so this record has no compile-time
        // link to it. Invoking with a null target requires a static setHidden(UUID, boolean). Any
        // ReflectiveOperationException is dropped, including one that wraps an exception thrown
        // inside setHidden, and the call then has no effect.
        try {
            Class<?> stateClass = Class.forName("com.example.bodycloset.client.ClientClosetVisibility");
            Method method = stateClass.getMethod("setHidden", UUID.class, boolean.class);
            method.invoke(null, this.playerId, this.hidden);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    @Override
    public class_8710.class_9154<ClosetVisibilityPayload> method_56479() {
        return TYPE;
    }
}
