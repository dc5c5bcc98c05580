package com.example.bodycloset;

import com.example.bodycloset.network.OutfitSyncPayload;

import host.ExampleHost;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.IntBinaryOperator;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_332;

import org.junit.jupiter.api.AfterEach;

// One game for all tests, as Fabric loads the mod once: each test has its own players and skins, gone after it.
abstract class HostFixture {
	/**
	 * The client's skins folder in the test game directory, where writeSkin puts its PNGs.
	 */
	static final Path SKINS = Path.of("target", "test-game", "bodycloset", "skins");
	static final ExampleHost HOST = start();

	private static ExampleHost start() {
		try {
			// PNGs left from an earlier run would appear in every skin list the tests check.
			deleteSkins();
			return new ExampleHost(Path.of("target", "test-game"));
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@AfterEach
	void everyoneLeaves() throws IOException {
		// Closes any open screen so the next test starts with none.
		HOST.client.method_1507(null);
		// Names are gathered first, because each leave changes the player list being streamed.
		HOST.server.method_3760().method_14571().stream().map(player -> player.method_7334().getName()).toList()
			.forEach(name -> HOST.run("leave " + name));
		// Forty ticks outlast the 34-tick entry and the 12-tick exit that the tests wait for.
		HOST.run("tick 40");
		deleteSkins();
	}

	private static void deleteSkins() throws IOException {
		if (Files.isDirectory(SKINS)) {
			try (Stream<Path> files = Files.list(SKINS)) {
				// Only PNGs go; README.txt, written when the mod loads, must stay for JobsTest.
				for (Path file : files.filter(path -> path.toString().endsWith(".png")).toList()) {
					Files.delete(file);
				}
			}
		}
	}

	static class_3222 join(String name) {
		HOST.run("join " + name);
		return HOST.player(name);
	}

	static void enterCloset(String name) {
		HOST.run("place " + name);
		HOST.run("use " + name);
		// After 34 ticks the ClosetScreen is open: the entry screen shows until tick 33.
		HOST.run("tick 34");
	}

	// A skin PNG in the client's folder, each pixel's ARGB from paint(x, y).
	static void writeSkin(String file, int width, int height, IntBinaryOperator paint) throws IOException {
		// ARGB keeps paint's alpha byte, so 0 gives a fully transparent pixel.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				image.setRGB(x, y, paint.applyAsInt(x, y));
			}
		}
		Files.createDirectories(SKINS);
		ImageIO.write(image, "png", SKINS.resolve(file).toFile());
	}

	static List<String> strings(List<class_2561> texts) {
		return texts.stream().map(class_2561::getString).toList();
	}

	static String lang(String key, Object... args) {
		return class_2561.method_43469(key, args).getString();
	}

	// One frame of the open screen.
	static class_332 frame() {
		class_332 context = new class_332();
		HOST.client.currentScreen.method_25394(context, 0, 0, 0.0F);
		return context;
	}

	static String screenText() {
		return String.join(" ", frame().drawn);
	}

	// Where in one frame of the open screen its fills cover the whole screen: [0] when the background is drawn once, first.
	static List<Integer> backgroundFills() {
		List<int[]> fills = frame().fills;
		// Only a fill's first four values, the rectangle, are compared with 0, 0, width, height.
		return IntStream.range(0, fills.size()).filter(i -> Arrays.equals(Arrays.copyOf(fills.get(i), 4),
			new int[] {0, 0, HOST.client.currentScreen.field_22789, HOST.client.currentScreen.field_22790})).boxed().toList();
	}

	// The outfit that the player's tags keep for the next join.
	static String savedOutfit(class_3222 player) {
		// The tag holds URL-safe Base64 of the UTF-8 outfit; no tag gives "", the normal outfit.
		return player.method_5752().stream().filter(tag -> tag.startsWith("bodycloset.outfit."))
			.map(tag -> new String(Base64.getUrlDecoder().decode(tag.substring("bodycloset.outfit.".length())), StandardCharsets.UTF_8))
			.findFirst().orElse("");
	}

	// The last outfit of `about` that the server sent to the client of `receiver`, which does not run here.
	static String lastOutfitSent(class_3222 receiver, class_3222 about) {
		// Keeps the last match; null means nothing was ever sent, while "" is a cleared outfit.
		return receiver.received.stream().filter(OutfitSyncPayload.class::isInstance).map(OutfitSyncPayload.class::cast)
			.filter(payload -> payload.playerId().equals(about.method_5667())).reduce((first, second) -> second)
			.map(OutfitSyncPayload::outfitId).orElse(null);
	}
}
