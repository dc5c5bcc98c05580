/*
 * Sets the mod up at startup. Content and server networking are registered first. The closet item
 * and guide are then added to a creative tab and the clear command is hooked in. On every player
 * join and disconnect, it calls into StarterGuideGift and BodyClosetState.
 */
package com.example.bodycloset;

import com.example.bodycloset.network.ModNetworking;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_7706;

public final class BodyClosetMod implements ModInitializer {
	public static final String MOD_ID = "bodycloset";

	@Override
	public void onInitialize() {
		// Registration comes before the listeners below, which refer to the registered items and
		// block through ModContent.
		ModContent.register();
		ModNetworking.registerServer();

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
			entries.method_45421(ModContent.CLOSET_ITEM);
			entries.method_45421(ModContent.CLOSET_GUIDE);
		});

		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
			BodyClosetCommands.register(dispatcher));

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			// On join, the guide check runs first, then BodyClosetState receives the same player
			// object; disconnect only notifies BodyClosetState.
			StarterGuideGift.giveIfMissing(handler.field_14140);
			BodyClosetState.onPlayerLoggedIn(handler.field_14140);
		});

		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
			BodyClosetState.onPlayerLoggedOut(handler.field_14140));
	}
}
