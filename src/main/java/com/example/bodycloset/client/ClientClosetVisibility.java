/*
 * Tracks on the client which player IDs are hidden, in a static set that setHidden changes and
 * isHidden reads.
 */
package com.example.bodycloset.client;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_310;

public final class ClientClosetVisibility {
    private static final Set<UUID> HIDDEN_PLAYERS = new HashSet<>();

    private ClientClosetVisibility() {
    }

    public static void setHidden(UUID playerId, boolean hidden) {
        // While a local player exists, a request for its own ID only removes that ID, so the local
        // player cannot be marked hidden this way.
        UUID ownPlayerId = class_310.method_1551().field_1724 == null ? null : class_310.method_1551().field_1724.method_5667();
        if (ownPlayerId != null && ownPlayerId.equals(playerId)) {
            HIDDEN_PLAYERS.remove(playerId);
            return;
        }

        if (hidden) {
            HIDDEN_PLAYERS.add(playerId);
        } else {
            HIDDEN_PLAYERS.remove(playerId);
        }
    }

    public static boolean isHidden(UUID playerId) {
        return HIDDEN_PLAYERS.contains(playerId);
    }
}
