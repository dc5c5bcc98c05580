/*
 * Registers the mod's payload types and server receivers, and offers helpers that send payloads to
 * players. Four types travel from server to client and two from client to server. A received
 * closet action or skin upload is queued with context.server().execute and then handed to
 * BodyClosetState. The broadcast helpers loop over a player list and send one payload object to
 * each player. The send helpers target a single receiver and can describe any player id.
 */
package com.example.bodycloset.network;

import com.example.bodycloset.BodyClosetState;
import com.example.bodycloset.OutfitSelection;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3222;

public final class ModNetworking {
    private ModNetworking() {
    }

    public static void registerServer() {
        // Server -> Client payload types
        PayloadTypeRegistry.playS2C().register(OutfitSyncPayload.TYPE, OutfitSyncPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(OpenClosetPayload.TYPE, OpenClosetPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(ClosetVisibilityPayload.TYPE, ClosetVisibilityPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(SkinDataPayload.TYPE, SkinDataPayload.STREAM_CODEC);
        // Client -> Server payload types
        PayloadTypeRegistry.playC2S().register(ClosetActionPayload.TYPE, ClosetActionPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(SkinUploadPayload.TYPE, SkinUploadPayload.STREAM_CODEC);

        // A closet action goes through handleClosetAction rather than straight to BodyClosetState,
        // since one payload can both set an outfit and close the closet.
        ServerPlayNetworking.registerGlobalReceiver(ClosetActionPayload.TYPE, (payload, context) ->
                context.server().execute(() -> handleClosetAction(context.player(), payload)));
        ServerPlayNetworking.registerGlobalReceiver(SkinUploadPayload.TYPE, (payload, context) ->
            context.server().execute(() ->
                BodyClosetState.setUploadedSkin(context.player(), payload.skinName(), payload.pngBytes())));
    }

    public static void broadcastOutfit(class_3222 player, String outfitId) {
        OutfitSyncPayload payload = new OutfitSyncPayload(player.method_5667(), outfitId);
        // The loop does not skip the player itself, so that player's own client also receives its
        // outfit.
        for (class_3222 receiver : player.field_13995.method_3760().method_14571()) {
            ServerPlayNetworking.send(receiver, payload);
        }
    }

    public static void sendOutfit(class_3222 receiver, UUID playerId, String outfitId) {
        ServerPlayNetworking.send(receiver, new OutfitSyncPayload(playerId, outfitId));
    }

    public static void broadcastSkinData(class_3222 sender, String skinName, byte[] pngBytes) {
        SkinDataPayload payload = new SkinDataPayload(sender.method_5667(), skinName, pngBytes);
        for (class_3222 receiver : sender.field_13995.method_3760().method_14571()) {
            ServerPlayNetworking.send(receiver, payload);
        }
    }

    public static void sendSkinData(class_3222 receiver, UUID playerId, String skinName, byte[] pngBytes) {
        ServerPlayNetworking.send(receiver, new SkinDataPayload(playerId, skinName, pngBytes));
    }

    public static void broadcastClosetVisibility(class_3222 sender, boolean hidden) {
        ClosetVisibilityPayload payload = new ClosetVisibilityPayload(sender.method_5667(), hidden);
        // Unlike the other broadcasts, this one iterates method_51469().method_18456(). It leaves
        // out the sender by UUID and keeps only receivers whose method_5858 to the sender is at
        // most 64.0 * 64.0 = 4096.0.
        for (class_3222 receiver : sender.method_51469().method_18456()) {
            if (!receiver.method_5667().equals(sender.method_5667()) && receiver.method_5858(sender) <= 64.0 * 64.0) {
                ServerPlayNetworking.send(receiver, payload);
            }
        }
    }

    public static void openCloset(class_3222 player, class_2338 pos, class_2350 facing) {
        ServerPlayNetworking.send(player, new OpenClosetPayload(pos, facing));
    }

    /**
     * A non-empty id is decoded and set whether or not the closet is closing. An empty id clears
     * the outfit only when not closing, so closing with "" keeps the current outfit. When closing,
     * leaveCloset runs after any outfit change.
     */
    private static void handleClosetAction(class_3222 player, ClosetActionPayload payload) {
        if (!payload.outfitId().isEmpty()) {
            BodyClosetState.setSelection(player, OutfitSelection.decode(payload.outfitId()));
        } else if (!payload.closing()) {
            BodyClosetState.clearOutfit(player);
        }

        if (payload.closing()) {
            BodyClosetState.leaveCloset(player, payload.pos());
        }
    }
}
