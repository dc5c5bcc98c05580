/*
 * Static cache of skin PNGs found in bodycloset/skins under field_1697, plus skins received as
 * bytes for other players. refresh rescans the folder, builds cleaned menu names, and drops cached
 * local textures and flags for files that are gone. Local textures load lazily: each is resampled
 * to 64x64, its outer-layer regions are checked for visible pixels, transparent base pixels are
 * filled, and the image is registered through method_4617. Remote entries are keyed by player UUID
 * plus name; for the local player the folder copy is tried first. All state sits in unsynchronized
 * static maps.
 */
package com.example.bodycloset.client;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class ExternalSkinManager {
	/**
	 * Local textures and flags are keyed by cleaned menu name, and refresh prunes any key whose
	 * file is no longer listed.
	 */
	private static final Map<String, class_2960> TEXTURES = new HashMap<>();
	private static final Map<String, Path> SKIN_FILES = new HashMap<>();
	private static final Map<String, Boolean> OUTER_LAYERS = new HashMap<>();
	private static final Map<String, Boolean> UPPER_OUTER_LAYERS = new HashMap<>();
	private static final Map<String, Boolean> LOWER_OUTER_LAYERS = new HashMap<>();
	/**
	 * Remote maps are keyed by remoteKey, and refresh never prunes them.
	 */
	private static final Map<String, class_2960> REMOTE_TEXTURES = new HashMap<>();
	private static final Map<String, Boolean> REMOTE_OUTER_LAYERS = new HashMap<>();
	private static final Map<String, Boolean> REMOTE_UPPER_OUTER_LAYERS = new HashMap<>();
	private static final Map<String, Boolean> REMOTE_LOWER_OUTER_LAYERS = new HashMap<>();
	/**
	 * Sorted, immutable list that refresh replaces as a whole; it becomes empty if the folder or
	 * README cannot be created.
	 */
	private static List<String> cachedNames = List.of();
	/**
	 * The cap includes any _N suffix added for duplicates.
	 */
	private static final int MENU_NAME_LENGTH = 18;
	/**
	 * Compared against the final menu name, so a renamed duplicate such as jeans_2 is not skipped.
	 */
	private static final List<String> REMOVED_DEFAULTS = List.of("jeans", "suit", "lumber");

	private ExternalSkinManager() {
	}

	public static Path folder() {
		return class_310.method_1551().field_1697.toPath().resolve("bodycloset").resolve("skins");
	}

	public static List<String> names() {
		refresh();
		return cachedNames;
	}

	/**
	 * Returns null for an empty or unlisted name. computeIfAbsent stores nothing when loadTexture
	 * returns null, so a bad file is retried on every call.
	 */
	public static class_2960 texture(String rawName) {
		String name = cleanName(rawName);
		if (name.isEmpty()) {
			return null;
		}
		refresh();
		if (!cachedNames.contains(name)) {
			return null;
		}
		return TEXTURES.computeIfAbsent(name, ExternalSkinManager::loadTexture);
	}

	public static class_2960 texture(UUID playerId, String rawName) {
		String name = cleanName(rawName);
		if (class_310.method_1551().field_1724 != null && class_310.method_1551().field_1724.method_5667().equals(playerId)) {
			class_2960 local = texture(name);
			if (local != null) {
				return local;
			}
		}
		// Other players, or a local player without a folder copy, get the uploaded copy first and
		// then the local file of that name.
		class_2960 remote = REMOTE_TEXTURES.get(remoteKey(playerId, name));
		return remote != null ? remote : texture(name);
	}

	public static void refresh() {
		Path folder = folder();
		try {
			// A failure here empties the names but leaves SKIN_FILES and the caches as they were.
			Files.createDirectories(folder);
			Path readme = folder.resolve("README.txt");
			if (Files.notExists(readme)) {
				Files.writeString(readme, """
						ES: Pon aqui skins PNG de Minecraft. Pueden ser 64x64, 64x32, 128x128, 256x256 o HD cuadradas. El closet conserva la cabeza original y usa el PNG como camisa, pantalon o conjunto completo.
						EN: Put Minecraft skin PNG files here. 64x64, 64x32, 128x128, 256x256 and square HD skins are accepted. The closet keeps your original head and uses the PNG as a shirt, pants, or full outfit.
						PT: Coloque aqui skins PNG de Minecraft. O closet mantem sua cabeca original e usa o PNG como camisa, calca ou conjunto completo.
						FR: Mets ici des skins PNG Minecraft. Le closet garde ta tete originale et utilise le PNG comme chemise, pantalon ou tenue complete.
						DE: Lege hier Minecraft-Skin-PNGs ab. Der closet behaelt deinen Kopf und nutzt das PNG als Hemd, Hose oder ganzes Outfit.
						IT: Metti qui skin PNG di Minecraft. Il closet conserva la testa originale e usa il PNG come camicia, pantaloni o completo.
						""");
			}
		} catch (IOException ignored) {
			cachedNames = List.of();
			return;
		}

		List<String> names = new ArrayList<>();
		Map<String, Path> filesByName = new HashMap<>();
		try (Stream<Path> files = Files.list(folder)) {
			// Only .png files, in any letter case. Sorting by raw file name decides who wins a
			// clash: 'A' sorts before 'a'.
			files
					.filter(file -> file.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".png"))
					.sorted(Comparator.comparing(file -> file.getFileName().toString()))
					.forEach(file -> {
						// uniqueMenuName checks names already taken, so A.png and a.png become a
						// and a_2.
						String name = uniqueMenuName(filesByName, file.getFileName().toString().replaceFirst("(?i)\\.png$", ""));
						if (!name.isEmpty() && !REMOVED_DEFAULTS.contains(name)) {
							names.add(name);
							filesByName.put(name, file);
						}
					});
		} catch (IOException ignored) {
		}
		// Even after a listing error, whatever names were gathered are published.
		names.sort(Comparator.naturalOrder());
		SKIN_FILES.clear();
		SKIN_FILES.putAll(filesByName);
		// Pruning uses SKIN_FILES, so a skin renamed on disk is loaded fresh under its new name.
		TEXTURES.keySet().removeIf(name -> !SKIN_FILES.containsKey(name));
		OUTER_LAYERS.keySet().removeIf(name -> !SKIN_FILES.containsKey(name));
		UPPER_OUTER_LAYERS.keySet().removeIf(name -> !SKIN_FILES.containsKey(name));
		LOWER_OUTER_LAYERS.keySet().removeIf(name -> !SKIN_FILES.containsKey(name));
		cachedNames = List.copyOf(names);
	}

	/**
	 * Returns null for an unknown file, an I/O error, or an image smaller than 64x32. The source
	 * image is closed, while the normalized copy is handed to class_1043.
	 */
	private static class_2960 loadTexture(String name) {
		Path path = SKIN_FILES.get(name);
		if (path == null) {
			return null;
		}
		try (InputStream input = Files.newInputStream(path)) {
			class_1011 image = class_1011.method_4309(input);
			class_1011 normalized = normalizeToVanillaSkin(image);
			if (normalized == null) {
				image.close();
				return null;
			}
			OUTER_LAYERS.put(name, hasOuterLayerPixels(normalized));
			UPPER_OUTER_LAYERS.put(name, hasUpperOuterLayerPixels(normalized));
			LOWER_OUTER_LAYERS.put(name, hasLowerOuterLayerPixels(normalized));
			makeBaseBodyOpaque(normalized);
			image.close();
			// The registered id is bodycloset/skin/<name>.
			return class_310.method_1551().method_1531().method_4617("bodycloset/skin/" + name, new class_1043(normalized));
		} catch (IOException ignored) {
			return null;
		}
	}

	/**
	 * texture is called for its side effect of loading the file and recording flags; an unlisted
	 * name reports false.
	 */
	public static boolean hasOuterLayers(String rawName) {
		String name = cleanName(rawName);
		texture(name);
		return OUTER_LAYERS.getOrDefault(name, false);
	}

	public static boolean hasOuterLayers(UUID playerId, String rawName) {
		String name = cleanName(rawName);
		// Remote flags take precedence over local ones of the same name.
		Boolean remote = REMOTE_OUTER_LAYERS.get(remoteKey(playerId, name));
		return remote != null ? remote : hasOuterLayers(name);
	}

	public static boolean hasUpperOuterLayers(UUID playerId, String rawName) {
		String name = cleanName(rawName);
		Boolean remote = REMOTE_UPPER_OUTER_LAYERS.get(remoteKey(playerId, name));
		if (remote != null) {
			return remote;
		}
		texture(name);
		return UPPER_OUTER_LAYERS.getOrDefault(name, false);
	}

	public static boolean hasLowerOuterLayers(UUID playerId, String rawName) {
		String name = cleanName(rawName);
		Boolean remote = REMOTE_LOWER_OUTER_LAYERS.get(remoteKey(playerId, name));
		if (remote != null) {
			return remote;
		}
		texture(name);
		return LOWER_OUTER_LAYERS.getOrDefault(name, false);
	}

	/**
	 * Builds the bytes ClosetScreen uploads: rescans, normalizes and fills the base regions as
	 * loadTexture does, but returns method_24036 output instead of registering. Only OUTER_LAYERS
	 * is updated here.
	 */
	public static byte[] normalizedSkinBytes(String rawName) {
		String name = cleanName(rawName);
		refresh();
		Path path = SKIN_FILES.get(name);
		if (path == null) {
			return null;
		}
		try (InputStream input = Files.newInputStream(path); class_1011 image = class_1011.method_4309(input)) {
			class_1011 normalized = normalizeToVanillaSkin(image);
			if (normalized == null) {
				return null;
			}
			// Closes the normalized copy after its bytes are taken.
			try (normalized) {
				OUTER_LAYERS.put(name, hasOuterLayerPixels(normalized));
				makeBaseBodyOpaque(normalized);
				return normalized.method_24036();
			}
		} catch (IOException ignored) {
			return null;
		}
	}

	/**
	 * Ignores an empty name and null or empty bytes; decode errors and undersized images leave no
	 * entry. Registering the same player and name again overwrites the entries under
	 * bodycloset/remote/<uuid>/<name>.
	 */
	public static void registerRemoteSkin(UUID playerId, String rawName, byte[] pngBytes) {
		String name = cleanName(rawName);
		if (name.isEmpty() || pngBytes == null || pngBytes.length == 0) {
			return;
		}
		try (class_1011 image = class_1011.method_49277(pngBytes)) {
			class_1011 normalized = normalizeToVanillaSkin(image);
			if (normalized == null) {
				return;
			}
			String key = remoteKey(playerId, name);
			REMOTE_OUTER_LAYERS.put(key, hasOuterLayerPixels(normalized));
			REMOTE_UPPER_OUTER_LAYERS.put(key, hasUpperOuterLayerPixels(normalized));
			REMOTE_LOWER_OUTER_LAYERS.put(key, hasLowerOuterLayerPixels(normalized));
			makeBaseBodyOpaque(normalized);
			REMOTE_TEXTURES.put(key, class_310.method_1551().method_1531().method_4617(
					"bodycloset/remote/" + playerId + "/" + name,
					new class_1043(normalized)
			));
		} catch (IOException ignored) {
		}
	}

	/**
	 * Nearest-neighbour resampling into a new 64x64 image. Square sources scale whole, so with a
	 * 128x128 source target (10, 20) reads source (20, 40). 2:1 sources fill only rows 0-31. Other
	 * shapes use the top-left min-side square when that side is at least 64, otherwise the whole
	 * image is stretched over 64 rows.
	 */
	private static class_1011 normalizeToVanillaSkin(class_1011 image) {
		int width = image.method_4307();
		int height = image.method_4323();
		if (width < 64 || height < 32) {
			return null;
		}
		boolean modern = width == height;
		boolean legacy = width == height * 2;
		if (!modern && !legacy) {
			int side = Math.min(width, height);
			modern = side >= 64;
		}
		// Cleared to 0 so rows a 2:1 source never reaches stay transparent.
		class_1011 normalized = new class_1011(64, 64, true);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				normalized.method_4305(x, y, 0);
			}
		}
		int sourceWidth = modern ? Math.min(width, height) : width;
		int sourceHeight = modern ? Math.min(width, height) : height;
		int targetHeight = legacy ? 32 : 64;
		for (int y = 0; y < targetHeight; y++) {
			for (int x = 0; x < 64; x++) {
				int sourceX = Math.min(sourceWidth - 1, x * sourceWidth / 64);
				int sourceY = Math.min(sourceHeight - 1, y * sourceHeight / targetHeight);
				normalized.method_4305(x, y, image.method_4315(sourceX, sourceY));
			}
		}
		return normalized;
	}

	/**
	 * Truncates to 18 characters and returns empty if nothing is left. On a clash, _2, _3 and so
	 * on are appended, with the base trimmed to fit: an 18-character abcdefghijklmnopqr becomes
	 * abcdefghijklmnop_2.
	 */
	private static String uniqueMenuName(Map<String, Path> existing, String rawName) {
		String base = cleanName(rawName);
		if (base.length() > MENU_NAME_LENGTH) {
			base = base.substring(0, MENU_NAME_LENGTH);
		}
		if (base.isEmpty()) {
			return "";
		}
		String name = base;
		for (int index = 2; existing.containsKey(name); index++) {
			String suffix = "_" + index;
			int maxBase = Math.max(1, MENU_NAME_LENGTH - suffix.length());
			name = base.substring(0, Math.min(base.length(), maxBase)) + suffix;
		}
		return name;
	}

	/**
	 * Null becomes empty. Otherwise trims, lowercases, and turns every character outside a-z, 0-9,
	 * _, - and . into _, so " My Skin! " becomes my_skin_.
	 */
	public static String cleanName(String name) {
		return name == null ? "" : name.trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_\\-.]", "_");
	}

	private static String remoteKey(UUID playerId, String name) {
		return playerId + ":" + cleanName(name);
	}

	// Fills transparent pixels of the base body regions with the average visible body color.
	private static void makeBaseBodyOpaque(class_1011 image) {
		// These five rectangles match averageBodyColor, and none overlaps the rectangles that the
		// outer-layer checks read.
		int fallback = averageBodyColor(image);
		fillTransparent(image, 16, 16, 24, 16, fallback);
		fillTransparent(image, 40, 16, 16, 16, fallback);
		fillTransparent(image, 0, 16, 16, 16, fallback);
		fillTransparent(image, 32, 48, 16, 16, fallback);
		fillTransparent(image, 16, 48, 16, 16, fallback);
	}

	/**
	 * Averages only pixels with alpha above 16. Red comes from the low byte and blue from bits
	 * 16-23, and the result is repacked the same way with alpha 255: red values 100 and 200 give
	 * 150. With no qualifying pixel the result is 0xFF202020.
	 */
	private static int averageBodyColor(class_1011 image) {
		long alpha = 0;
		long red = 0;
		long green = 0;
		long blue = 0;
		int count = 0;
		int[][] regions = {{16, 16, 24, 16}, {40, 16, 16, 16}, {0, 16, 16, 16}, {32, 48, 16, 16}, {16, 48, 16, 16}};
		for (int[] region : regions) {
			for (int y = region[1]; y < region[1] + region[3]; y++) {
				for (int x = region[0]; x < region[0] + region[2]; x++) {
					int color = image.method_4315(x, y);
					int a = (color >>> 24) & 0xFF;
					if (a > 16) {
						alpha += a;
						red += color & 0xFF;
						green += (color >> 8) & 0xFF;
						blue += (color >> 16) & 0xFF;
						count++;
					}
				}
			}
		}
		if (count == 0) {
			return 0xFF202020;
		}
		return 0xFF000000 | ((int) (blue / count) << 16) | ((int) (green / count) << 8) | (int) (red / count);
	}

	private static void fillTransparent(class_1011 image, int startX, int startY, int width, int height, int fallback) {
		for (int y = startY; y < startY + height; y++) {
			for (int x = startX; x < startX + width; x++) {
				// Alpha below 16 is filled, but averageBodyColor counts only alpha above 16, so a
				// pixel with alpha exactly 16 is neither counted nor filled.
				if (((image.method_4315(x, y) >>> 24) & 0xFF) < 16) {
					image.method_4305(x, y, fallback);
				}
			}
		}
	}

	private static boolean hasOuterLayerPixels(class_1011 image) {
		return hasUpperOuterLayerPixels(image) || hasLowerOuterLayerPixels(image);
	}

	private static boolean hasUpperOuterLayerPixels(class_1011 image) {
		return hasVisiblePixel(image, 16, 32, 24, 16)
				|| hasVisiblePixel(image, 40, 32, 16, 16)
				|| hasVisiblePixel(image, 48, 48, 16, 16);
	}

	private static boolean hasLowerOuterLayerPixels(class_1011 image) {
		return hasVisiblePixel(image, 0, 32, 16, 16)
				|| hasVisiblePixel(image, 0, 48, 16, 16);
	}

	/**
	 * Returns at the first pixel with alpha above 16; a fully transparent region is scanned in
	 * full.
	 */
	private static boolean hasVisiblePixel(class_1011 image, int startX, int startY, int width, int height) {
		for (int y = startY; y < startY + height; y++) {
			for (int x = startX; x < startX + width; x++) {
				if (((image.method_4315(x, y) >>> 24) & 0xFF) > 16) {
					return true;
				}
			}
		}
		return false;
	}
}
