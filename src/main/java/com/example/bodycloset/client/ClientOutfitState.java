/*
 * Keeps each player's outfit as an encoded string keyed by UUID and hands it back as a decoded
 * selection. Normal selections are removed instead of stored, so getSelection decodes an empty
 * string for them and for unknown players. When the local player gets a non-normal outfit, its
 * skin-based pieces are read as normalized PNG bytes and sent to the server.
 */
package com.example.bodycloset.client;

import com.example.bodycloset.OutfitSelection;
import com.example.bodycloset.network.SkinUploadPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

public final class ClientOutfitState {
    private static final Map<UUID, String> OUTFITS = new HashMap<>();

    private ClientOutfitState() {
    }

    public static void setOutfit(UUID playerId, String outfitId) {
        // Decoding and then encoding again means the map holds whatever encode produces, not the
        // raw incoming string.
        OutfitSelection selection = OutfitSelection.decode(outfitId);
        if (selection.isNormal()) {
            OUTFITS.remove(playerId);
        } else {
            OUTFITS.put(playerId, selection.encode());
            uploadOwnSkinIfNeeded(playerId, selection);
        }
    }

    public static OutfitSelection getSelection(UUID playerId) {
        return OutfitSelection.decode(OUTFITS.getOrDefault(playerId, ""));
    }

    private static void uploadOwnSkinIfNeeded(UUID playerId, OutfitSelection selection) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || !client.field_1724.method_5667().equals(playerId)) {
            return;
        }
        // Body and pants are sent separately, so one skin used for both is uploaded twice.
        uploadSkin(selection.body());
        uploadSkin(selection.pants());
    }

    private static void uploadSkin(String value) {
        if (!value.startsWith("skin:")) {
            return;
        }
        String skinName = value.substring("skin:".length());
        byte[] pngBytes = ExternalSkinManager.normalizedSkinBytes(skinName);
        if (pngBytes != null) {
            ClientPlayNetworking.send(new SkinUploadPayload(skinName, pngBytes));
        }
    }
}
