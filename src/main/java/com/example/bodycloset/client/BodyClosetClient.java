/*
 * Sets up the client side at startup: it refreshes the external skin store, registers the closet
 * block entity renderer, adds the outfit layer to player renderers, and registers receivers for
 * four server payloads. Each receiver hands the payload's handleClient to the client's execute
 * instead of calling it directly, so every handler runs as a task on the client thread, where
 * screens, renderers and the static client state classes are used.
 */
package com.example.bodycloset.client;

import com.example.bodycloset.ModContent;
import com.example.bodycloset.network.ClosetVisibilityPayload;
import com.example.bodycloset.network.OpenClosetPayload;
import com.example.bodycloset.network.OutfitSyncPayload;
import com.example.bodycloset.network.SkinDataPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;

public final class BodyClosetClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ExternalSkinManager.refresh();
        BlockEntityRendererRegistry.register(ModContent.CLOSET_BLOCK_ENTITY, ClosetBlockEntityRenderer::new);
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, renderer, helper, context) -> {
            // Only renderers of type class_1007 get the outfit layer; every other entity renderer
            // is left unchanged.
            if (renderer instanceof class_1007 playerRenderer) {
                helper.register(new BodyOutfitLayer(playerRenderer, context));
            }
        });
        ClientPlayNetworking.registerGlobalReceiver(OutfitSyncPayload.TYPE, (payload, context) -> context.client().execute(payload::handleClient));
        ClientPlayNetworking.registerGlobalReceiver(OpenClosetPayload.TYPE, (payload, context) -> context.client().execute(payload::handleClient));
        ClientPlayNetworking.registerGlobalReceiver(ClosetVisibilityPayload.TYPE, (payload, context) -> context.client().execute(payload::handleClient));
        ClientPlayNetworking.registerGlobalReceiver(SkinDataPayload.TYPE, (payload, context) -> context.client().execute(payload::handleClient));
    }
}
