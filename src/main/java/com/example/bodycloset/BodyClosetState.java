/*
 * Keeps the server's per-player outfit selections, uploaded skins and closet occupancy in three
 * static maps keyed by player UUID, and pushes every change to clients through ModNetworking.
 * Outfit selections are also saved as a Base64 player tag, so they can be read back at login.
 * Entering a closet claims the block entity and moves the player inside. Leaving uses the
 * remembered position to release it and place the player in front. Login sends the joiner every
 * known outfit and skin, and logout clears that player's entries.
 */
package com.example.bodycloset;

import com.example.bodycloset.network.ModNetworking;
import com.example.bodycloset.network.SkinUploadPayload;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class BodyClosetState {
	private static final String PERSISTENT_OUTFIT_PREFIX = "bodycloset.outfit.";
	private static final Map<UUID, String> SERVER_OUTFITS = new HashMap<>();
	private static final Map<UUID, SyncedSkin> SERVER_SKINS = new HashMap<>();
	/**
	 * Closet position each player entered, so leaving can find the block even if the client
	 * reports another one.
	 */
	private static final Map<UUID, class_2338> ACTIVE_CLOSETS = new HashMap<>();

	private BodyClosetState() {
	}

	public static void setOutfit(class_3222 player, String outfitId) {
		setSelection(player, OutfitSelection.set(outfitId));
	}

	/**
	 * An empty encoding means nothing is selected, so it takes the clear path instead of storing
	 * and saving an empty entry.
	 */
	public static void setSelection(class_3222 player, OutfitSelection selection) {
		String encoded = selection.encode();
		if (encoded.isEmpty()) {
			clearOutfit(player);
			return;
		}

		SERVER_OUTFITS.put(player.method_5667(), encoded);
		writePersistentOutfit(player, encoded);
		ModNetworking.broadcastOutfit(player, encoded);
	}

	public static void clearOutfit(class_3222 player) {
		SERVER_OUTFITS.remove(player.method_5667());
		writePersistentOutfit(player, "");
		ModNetworking.broadcastOutfit(player, "");
	}

	public static void setUploadedSkin(class_3222 player, String skinName, byte[] pngBytes) {
		String cleanName = cleanSkinName(skinName);
		// Bad uploads are dropped silently: a blank cleaned name, a null or empty array, or more
		// than MAX_SKIN_BYTES.
		if (cleanName.isBlank() || pngBytes == null || pngBytes.length == 0 || pngBytes.length > SkinUploadPayload.MAX_SKIN_BYTES) {
			return;
		}

		// The stored and broadcast bytes are a private copy, so later writes to the caller's array
		// cannot change the synced skin.
		byte[] copy = Arrays.copyOf(pngBytes, pngBytes.length);
		SERVER_SKINS.put(player.method_5667(), new SyncedSkin(cleanName, copy));
		ModNetworking.broadcastSkinData(player, cleanName, copy);
	}

	public static void enterCloset(class_3222 player, class_2338 pos, class_2680 state) {
		// A closet held by a different name refuses entry with an action-bar message; re-entering
		// a closet this player already holds is allowed.
		if (player.method_37908().method_8321(pos) instanceof ClosetBlockEntity closet
			&& closet.isOccupied()
			&& !closet.occupantName().equals(player.method_7334().getName())) {
			class_2561 message = class_2561.method_43469("message.bodycloset.occupied", playerName(closet.occupantName()))
				.method_27692(isObsidianName(closet.occupantName()) ? class_124.field_1076 : class_124.field_1080);
			player.method_7353(message, true);
			return;
		}

		ACTIVE_CLOSETS.put(player.method_5667(), pos.method_10062());
		if (player.method_37908().method_8321(pos) instanceof ClosetBlockEntity closet) {
			closet.setOccupantName(player.method_7334().getName());
		}
		ModNetworking.broadcastClosetVisibility(player, true);
		spawnObsidianParticles(player, pos);
		// Moves the player to the block's horizontal centre, turned by the block's facing, with
		// pitch zero.
		player.field_13987.method_14363(
			pos.method_10263() + 0.5,
			pos.method_10264(),
			pos.method_10260() + 0.5,
			yawForFacing(state.method_11654(ClosetBlock.field_11177)),
			0.0F
		);
		player.method_37908().method_8652(pos, state.method_11657(ClosetBlock.OPEN, true), 3);
		player.method_37908().method_39279(pos, state.method_26204(), 8);
		ModNetworking.openCloset(player, pos, state.method_11654(ClosetBlock.field_11177));
	}

	public static void leaveCloset(class_3222 player, class_2338 requestedPos) {
		// The remembered position wins over the requested one; requestedPos is used only when
		// nothing was remembered.
		class_2338 pos = ACTIVE_CLOSETS.remove(player.method_5667());
		if (pos == null) {
			pos = requestedPos;
		}

		if (player.method_37908().method_8320(pos).method_26204() instanceof ClosetBlock) {
			class_2680 state = player.method_37908().method_8320(pos);
			if (player.method_37908().method_8321(pos) instanceof ClosetBlockEntity closet) {
				closet.setOccupantName("");
			}
			player.method_37908().method_8652(pos, state.method_11657(ClosetBlock.OPEN, false), 3);
			// Steps 1.15 blocks out along the facing's x/z offset; facing x=1, z=0 at (10, 64, 5)
			// gives (11.65, 64, 5.5).
			double outX = pos.method_10263() + 0.5 + state.method_11654(ClosetBlock.field_11177).method_10148() * 1.15;
			double outZ = pos.method_10260() + 0.5 + state.method_11654(ClosetBlock.field_11177).method_10165() * 1.15;
			player.field_13987.method_14363(outX, pos.method_10264(), outZ, player.method_36454(), player.method_36455());
		}
		ModNetworking.broadcastClosetVisibility(player, false);
		spawnObsidianParticles(player, pos);

		class_2561 message = class_2561.method_43469("message.bodycloset.exited", playerName(player.method_7334().getName()))
			.method_27692(isObsidianName(player.method_7334().getName()) ? class_124.field_1076 : class_124.field_1075);
		// Only players within a squared distance of 25.0 (five blocks) see the exit message.
		for (class_3222 nearby : player.method_51469().method_18456()) {
			if (nearby.method_5858(player) <= 25.0) {
				nearby.method_7353(message, true);
			}
		}
	}

	public static void onPlayerLoggedIn(class_3222 player) {
		String savedOutfit = readPersistentOutfit(player);
		if (!savedOutfit.isEmpty()) {
			SERVER_OUTFITS.put(player.method_5667(), savedOutfit);
		}

		// Sends the joiner every stored outfit, including its own restored one, then tells
		// everyone the joiner's outfit.
		SERVER_OUTFITS.forEach((playerId, outfitId) -> {
			ModNetworking.sendOutfit(player, playerId, outfitId);
		});
		SERVER_SKINS.forEach((playerId, skin) -> {
			ModNetworking.sendSkinData(player, playerId, skin.skinName(), skin.pngBytes());
		});

		ModNetworking.broadcastOutfit(player, savedOutfit);
	}

	public static void onPlayerLoggedOut(class_3222 player) {
		SERVER_OUTFITS.remove(player.method_5667());
		SERVER_SKINS.remove(player.method_5667());
		class_2338 pos = ACTIVE_CLOSETS.remove(player.method_5667());
		if (pos != null && player.method_37908().method_8321(pos) instanceof ClosetBlockEntity closet) {
			closet.setOccupantName("");
		}
		ModNetworking.broadcastClosetVisibility(player, false);
		ModNetworking.broadcastOutfit(player, "");
	}

	/**
	 * Turns each of the four handled facings into a yaw; any other direction gets 0.
	 */
	private static float yawForFacing(class_2350 direction) {
		return switch (direction) {
			case field_11035 -> 0.0F;
			case field_11039 -> 90.0F;
			case field_11043 -> 180.0F;
			case field_11034 -> -90.0F;
			default -> 0.0F;
		};
	}

	private static class_2561 playerName(String name) {
		return class_2561.method_43470(name)
			.method_27692(isObsidianName(name) ? class_124.field_1064 : class_124.field_1065);
	}

	private static boolean isObsidianName(String name) {
		return "Obsidian".equalsIgnoreCase(name);
	}

	private static void spawnObsidianParticles(class_3222 player, class_2338 pos) {
		if (!isObsidianName(player.method_7334().getName()) || !(player.method_37908() instanceof class_3218 level)) {
			return;
		}

		level.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10540.method_9564()),
			pos.method_10263() + 0.5, pos.method_10264() + 1.1, pos.method_10260() + 0.5,
			36, 0.42, 0.65, 0.42, 0.08);
		level.method_14199(class_2398.field_11214,
			pos.method_10263() + 0.5, pos.method_10264() + 1.2, pos.method_10260() + 0.5,
			28, 0.55, 0.75, 0.55, 0.05);
	}

	private static String cleanSkinName(String skinName) {
		// Trims, lowercases and replaces every character outside a-z, 0-9, _, - and . with _, so "
		// My Skin!" becomes "my_skin_".
		return skinName == null ? "" : skinName.trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_\\-.]", "_");
	}

	private static void writePersistentOutfit(class_3222 player, String encoded) {
		// Remove old namespaced tags before writing a new one.
		player.method_5752().stream()
			.filter(tag -> tag.startsWith(PERSISTENT_OUTFIT_PREFIX))
			.toList()
			.forEach(player::method_5738);

		if (!encoded.isEmpty()) {
			// URL-safe Base64 without padding keeps the tag to letters, digits, - and _.
			String value = Base64.getUrlEncoder().withoutPadding()
				.encodeToString(encoded.getBytes(StandardCharsets.UTF_8));
			player.method_5780(PERSISTENT_OUTFIT_PREFIX + value);
		}
	}

	private static String readPersistentOutfit(class_3222 player) {
		// Returns the first tag that decodes, after normalising it by a decode/encode round trip.
		// Tags that throw IllegalArgumentException are removed, and the search goes on over the
		// copied list.
		for (String tag : player.method_5752().stream().filter(value -> value.startsWith(PERSISTENT_OUTFIT_PREFIX)).toList()) {
			try {
				String encoded = new String(Base64.getUrlDecoder().decode(tag.substring(PERSISTENT_OUTFIT_PREFIX.length())), StandardCharsets.UTF_8);
				return OutfitSelection.decode(encoded).encode();
			} catch (IllegalArgumentException ignored) {
				player.method_5738(tag);
			}
		}
		return "";
	}

	private record SyncedSkin(String skinName, byte[] pngBytes) {
	}
}
