/*
 * Normalises outfit identifiers. A "skin:" name is the only value kept apart from "normal", and
 * the slot, list, cycle and texture queries all return fixed defaults.
 */
package com.example.bodycloset;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_2960;

public final class BodyOutfits {
	private BodyOutfits() {
	}

	public static String normalize(String outfitId) {
		return normalizeSkin(outfitId);
	}

	public static boolean exists(String outfitId) {
		// True for any valid "skin:" identifier, since every other input normalises to "normal".
		return !"normal".equals(normalizeSkin(outfitId));
	}

	public static List<String> all() {
		return List.of("normal");
	}

	public static List<String> valuesForSlot(OutfitSlot slot) {
		return List.of("normal");
	}

	public static String cycle(OutfitSlot slot, String current, int direction) {
		return "normal";
	}

	public static String normalizePart(OutfitSlot slot, String value) {
		return slot == OutfitSlot.BODY ? normalizeSkin(value) : "normal";
	}

	public static String normalizeSkin(String value) {
		// Null, blank or any non-skin text becomes "normal", so " Skin:Hero 1" gives "skin:hero_1"
		// and a bare "skin:" gives "normal".
		String normalized = value == null ? "normal" : value.trim().toLowerCase(Locale.ROOT);
		if ("normal".equals(normalized) || normalized.isBlank()) {
			return "normal";
		}
		if (normalized.startsWith("skin:") && normalized.length() > "skin:".length()) {
			return "skin:" + normalized.substring("skin:".length()).replaceAll("[^a-z0-9_\\-.]", "_");
		}
		return "normal";
	}

	public static class_2960 texture(OutfitSlot slot, String outfitId) {
		return class_2960.method_60655(BodyClosetMod.MOD_ID, "textures/missing.png");
	}
}
