/*
 * Drives the closet mod end to end through the shared host. Each test joins players and runs host
 * commands such as place, use, click and tick. It then checks the world, the closet block entity,
 * the open client screen, the saved tags and the payloads each player received. Order inside a
 * test matters, because closets, screens and player positions carry over from one command to the
 * next. Timing is counted in ticks after a use or a click.
 */
package com.example.bodycloset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.bodycloset.client.ClientClosetVisibility;
import com.example.bodycloset.client.ClientOutfitState;
import com.example.bodycloset.client.ClosetBlockEntityRenderer;
import com.example.bodycloset.client.ClosetEntryScreen;
import com.example.bodycloset.client.ClosetExitScreen;
import com.example.bodycloset.client.ClosetGuideScreen;
import com.example.bodycloset.client.ClosetScreen;
import com.example.bodycloset.client.ExternalSkinManager;
import com.example.bodycloset.network.ClosetVisibilityPayload;
import com.example.bodycloset.network.SkinDataPayload;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.class_1011;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class JobsTest extends HostFixture {
	/**
	 * The block one step in front of a player who has not been moved, where place puts the closet,
	 * as every test that reads it relies on.
	 */
	private static final class_2338 CLOSET_AT_SPAWN = new class_2338(0, 64, 1);

	/**
	 * Reads the closet block's OPEN state property at pos.
	 */
	private static boolean doorOpen(class_2338 pos) {
		return HOST.world.method_8320(pos).method_11654(ClosetBlock.OPEN);
	}

	/**
	 * Any other kind of block entity at pos throws ClassCastException, and no block entity gives
	 * null.
	 */
	private static ClosetBlockEntity closet(class_2338 pos) {
		return (ClosetBlockEntity) HOST.world.method_8321(pos);
	}

	/**
	 * Counts slots 0 to 35, the hotbar and main inventory, that hold a guide, so one stack of two
	 * guides still counts as one.
	 */
	private static long guides(class_3222 player) {
		return IntStream.range(0, 36)
			.filter(slot -> player.method_31548().method_5438(slot).method_31574(ModContent.CLOSET_GUIDE)).count();
	}

	@Test
	void loadRegistersContentAndCreatesTheSkinsFolder() {
		class_2960 closet = class_2960.method_60655("bodycloset", "closet");
		// The block, the item and the block entity type all share the id bodycloset:closet, each
		// in its own registry.
		assertSame(ModContent.CLOSET, class_7923.field_41175.entries().get(closet));
		assertSame(ModContent.CLOSET_ITEM, class_7923.field_41178.entries().get(closet));
		assertSame(ModContent.CLOSET_GUIDE, class_7923.field_41178.entries().get(class_2960.method_60655("bodycloset", "closet_guide")));
		assertSame(ModContent.CLOSET_BLOCK_ENTITY, class_7923.field_41181.entries().get(closet));
		// The creative tab gets the closet item first, then the guide.
		assertEquals(List.of(ModContent.CLOSET_ITEM, ModContent.CLOSET_GUIDE), HOST.creativeTab.items);
		assertInstanceOf(ClosetBlockEntityRenderer.class, BlockEntityRendererRegistry.create(ModContent.CLOSET_BLOCK_ENTITY));
		// deleteSkins removes only .png files, so this README, written when the mod loads,
		// survives from test to test.
		assertTrue(Files.exists(SKINS.resolve("README.txt")));
	}

	@Test
	void joiningPlayerWithoutAGuideGetsOneDroppedWhenTheInventoryIsFull() {
		class_3222 gina = join("Gina");
		assertEquals(1, guides(gina));
		HOST.run("leave Gina");
		HOST.run("join Gina");
		// Rejoining with a guide still in the inventory adds no second one.
		assertEquals(1, guides(gina));

		class_3222 fiona = join("Fiona");
		// Fiona leaves first so that all 36 slots can be filled while offline, and the join then
		// finds no free slot.
		HOST.run("leave Fiona");
		for (int slot = 0; slot < 36; slot++) {
			fiona.method_31548().setStack(slot, new class_1799(ModContent.CLOSET_ITEM));
		}
		HOST.run("join Fiona");
		assertEquals(0, guides(fiona));
		// With no room, the guide is dropped as a single item instead.
		assertEquals(1, fiona.dropped.size());
		assertTrue(fiona.dropped.get(0).method_31574(ModContent.CLOSET_GUIDE));
	}

	@Test
	void guideOpensTheGuideScreenAndShowsTwoTooltipLines() {
		join("Hugo");
		HOST.run("guide");
		assertInstanceOf(ClosetGuideScreen.class, HOST.client.currentScreen);
		String text = screenText();
		// Each of the seven translated guide keys must appear somewhere in one drawn frame.
		for (String key : List.of("guide.bodycloset.title", "guide.bodycloset.line1", "guide.bodycloset.line2", "guide.bodycloset.line3",
			"guide.bodycloset.line4", "guide.bodycloset.line5", "guide.bodycloset.line6")) {
			assertTrue(text.contains(lang(key)), key);
		}
		assertEquals(List.of(0), backgroundFills());
		HOST.run("click Close");
		assertNull(HOST.client.currentScreen);

		List<class_2561> tooltip = new ArrayList<>();
		// The context and type arguments are null here, so the guide's two tooltip lines must not
		// depend on them.
		ModContent.CLOSET_GUIDE.method_7851(new class_1799(ModContent.CLOSET_GUIDE), null, tooltip, null);
		assertEquals(List.of(lang("item.bodycloset.closet_guide.tooltip"), lang("item.bodycloset.closet_guide.tooltip_use")), strings(tooltip));
	}

	@Test
	void placedClosetFacesThePlayerTurnsAndIsTwoBlocksTall() {
		// Yaw 90 faces toward -x, so place puts the closet one block that way, at (-1, 64, 0).
		join("Ivan").setPosition(0.5, 64.0, 0.5, 90.0F, 0.0F);
		HOST.run("place Ivan");
		class_2338 pos = new class_2338(-1, 64, 0);
		class_2680 state = HOST.world.method_8320(pos);
		assertEquals(class_2350.field_11034, state.method_11654(ClosetBlock.field_11177));
		// Turning the state 90 degrees clockwise and mirroring it front to back must each give
		// fixed expected facings.
		assertEquals(class_2350.field_11035, state.method_26186(class_2470.CLOCKWISE_90).method_11654(ClosetBlock.field_11177));
		assertEquals(class_2350.field_11039, state.mirror(class_2415.FRONT_BACK).method_11654(ClosetBlock.field_11177));
		class_265 shape = state.outlineShape(HOST.world, pos);
		// The outline is two blocks high, although the closet holds only one block position.
		assertEquals(2.0, shape.maxY() - shape.minY());
	}

	@Test
	void usingAFreeClosetMovesThePlayerInAndOpensTheClosetScreen() {
		class_3222 jade = join("Jade");
		class_3222 kurt = join("Kurt");
		HOST.run("place Jade");
		HOST.run("use Jade");
		// Use moves Jade to the centre of the closet cell, (0.5, 64, 1.5), turned to yaw 180 so
		// that Jade faces out toward spawn.
		assertEquals(List.of(0.5, 64.0, 1.5, 180.0), List.of(jade.x, jade.y, jade.z, (double) jade.method_36454()));
		assertTrue(doorOpen(CLOSET_AT_SPAWN));
		assertEquals("Jade", closet(CLOSET_AT_SPAWN).occupantName());
		// The occupant must survive writing the block entity to NBT and reading that into a fresh
		// block entity.
		ClosetBlockEntity reloaded = new ClosetBlockEntity(CLOSET_AT_SPAWN, closet(CLOSET_AT_SPAWN).method_11010());
		reloaded.read(closet(CLOSET_AT_SPAWN).method_38244(null), null);
		assertEquals("Jade", reloaded.occupantName());
		assertTrue(HOST.run("render").contains(lang("message.bodycloset.door_occupied", "Jade")));
		// Kurt is told to hide Jade.
		assertTrue(kurt.received.contains(new ClosetVisibilityPayload(jade.method_5667(), true)));

		// The door stays open for ticks 1 to 7 after use and is shut at tick 8.
		HOST.run("tick 7");
		assertTrue(doorOpen(CLOSET_AT_SPAWN));
		HOST.run("tick 1");
		assertFalse(doorOpen(CLOSET_AT_SPAWN));
		// The entry screen shows through tick 33 and the closet screen replaces it at tick 34,
		// which is why enterCloset waits 34 ticks.
		HOST.run("tick 25");
		assertInstanceOf(ClosetEntryScreen.class, HOST.client.currentScreen);
		HOST.run("tick 1");
		assertInstanceOf(ClosetScreen.class, HOST.client.currentScreen);
		assertEquals(List.of(0), backgroundFills());

		// A second player who uses an occupied closet gets only the occupied message and stays at
		// z 0.5.
		HOST.run("use Kurt");
		assertEquals(List.of(lang("message.bodycloset.occupied", "Jade")), strings(kurt.actionBar));
		assertEquals(0.5, kurt.z);
	}

	@Test
	void closetScreenChoicesReachTheServerTheTagsAndEveryClient() throws IOException {
		// The names sort as aa_red and then ab_blue, the order the clicks below step through.
		writeSkin("aa_red.png", 64, 64, (x, y) -> 0xFFCC0000);
		writeSkin("ab_blue.png", 64, 64, (x, y) -> 0xFF0000CC);
		class_3222 lena = join("Lena");
		class_3222 milo = join("Milo");
		enterCloset("Lena");

		// The > button of row 1 picks the first skin and dresses both body and pants in it.
		HOST.run("click > 1");
		assertChosen(lena, milo, new OutfitSelection("skin:aa_red", "skin:aa_red", "normal"));
		// Milo also gets Lena's skin image itself, named aa_red.
		assertTrue(milo.received.stream().anyMatch(payload -> payload instanceof SkinDataPayload skin
			&& skin.playerId().equals(lena.method_5667()) && skin.skinName().equals("aa_red")));
		// Row 2 moves only the body on to the next skin, ab_blue.
		HOST.run("click > 2");
		assertChosen(lena, milo, new OutfitSelection("skin:ab_blue", "skin:aa_red", "normal"));
		String drawn = HOST.run("render");
		// The render draws the body skin on the body and arms, and the pants skin on both legs.
		assertTrue(Pattern.compile("Lena at .*skin/ab_blue_\\d+ \\[body, right_arm, left_arm\\].*skin/aa_red_\\d+ \\[right_leg, left_leg\\]").matcher(drawn).find(), drawn);
		// The < button of row 3 steps the pants back from the first skin to normal.
		HOST.run("click < 3");
		assertChosen(lena, milo, new OutfitSelection("skin:ab_blue", "normal", "normal"));
		HOST.run("click Normal");
		assertChosen(lena, milo, OutfitSelection.NORMAL);
	}

	/**
	 * Checks one selection in all three places it reaches: the client's state, the player's saved
	 * tags and the last sync the other client received.
	 */
	private static void assertChosen(class_3222 player, class_3222 otherClient, OutfitSelection expected) {
		assertEquals(expected, ClientOutfitState.getSelection(player.method_5667()));
		assertEquals(expected.encode(), savedOutfit(player));
		assertEquals(expected.encode(), lastOutfitSent(otherClient, player));
	}

	@Test
	void exitSendsTheCloseAtTheTwelfthTickAndEscapeTakesTheSameWay() {
		class_3222 nora = join("Nora");
		class_3222 otto = join("Otto");
		class_3222 pia = join("Pia");
		// Pia stands 20 blocks along x, to show that the exit message does not reach that far.
		pia.setPosition(20.5, 64.0, 0.5, 0.0F, 0.0F);
		enterCloset("Nora");
		HOST.run("click Exit");
		// Eleven ticks after Exit the closet is still held, and the twelfth frees it.
		HOST.run("tick 11");
		assertEquals("Nora", closet(CLOSET_AT_SPAWN).occupantName());
		HOST.run("tick 1");
		assertEquals("", closet(CLOSET_AT_SPAWN).occupantName());
		assertFalse(doorOpen(CLOSET_AT_SPAWN));
		// Nora is set 1.15 blocks out from the closet centre at z 1.5, which gives z 0.35.
		assertEquals(1.5 - 1.15, nora.z, 1e-9);
		assertTrue(otto.received.contains(new ClosetVisibilityPayload(nora.method_5667(), false)));
		assertEquals(List.of(lang("message.bodycloset.exited", "Nora")), strings(otto.actionBar));
		assertEquals(List.of(), pia.actionBar);
		// The exit screen is gone 12 ticks after the close.
		HOST.run("tick 12");
		assertNull(HOST.client.currentScreen);

		// Nora is put back where use reaches the closet again, since the exit left Nora at z 0.35.
		nora.setPosition(0.5, 64.0, 0.5, 0.0F, 0.0F);
		HOST.run("use Nora");
		HOST.run("tick 34");
		// Escape on the closet screen opens the exit screen and frees the closet after the same 12
		// ticks.
		HOST.run("esc");
		assertInstanceOf(ClosetExitScreen.class, HOST.client.currentScreen);
		HOST.run("tick 12");
		assertEquals("", closet(CLOSET_AT_SPAWN).occupantName());
	}

	@Test
	void skinsAreListedCleanedNormalizedAndDrawnOnTheirUploader() throws IOException {
		// A legacy 64x32 image, a fully transparent 128x128 image and a 128x96 image test
		// normalizing, two long names test shortening, and sleeve and pants each paint one
		// outer-layer area.
		writeSkin("Legacy Skin.png", 64, 32, (x, y) -> 0xFF336699);
		writeSkin("hd.png", 128, 128, (x, y) -> 0);
		writeSkin("wide.png", 128, 96, (x, y) -> 0xFF00FF00);
		writeSkin("A very long skin name one.png", 64, 64, (x, y) -> 0xFF000000);
		writeSkin("A very long skin name two.png", 64, 64, (x, y) -> 0xFF000000);
		writeSkin("jeans.png", 64, 64, (x, y) -> 0xFF000000);
		writeSkin("sleeve.png", 64, 64, (x, y) -> x >= 48 && y >= 48 ? 0xFFFFFFFF : 0);
		writeSkin("pants.png", 64, 64, (x, y) -> x < 16 && y >= 32 && y < 48 ? 0xFFFFFFFF : 0);
		join("Quin");
		class_3222 rita = join("Rita");
		// Names are lowercased, spaces become underscores, and names are cut to 18 characters.
		// Both long names cut to a_very_long_skin_n, so one ends in 2 in place of its last
		// character. jeans.png is written but is not in the expected list.
		assertEquals(List.of("a_very_long_skin_2", "a_very_long_skin_n", "hd", "legacy_skin", "pants", "sleeve", "wide"), ExternalSkinManager.names());

		for (String name : List.of("legacy_skin", "hd", "wide")) {
			// Every size comes back 64x64, and the sampled body, arm and leg points of the base
			// layer are opaque. For the 64x32 file, the points at y 52 lie in the lower half that
			// the file lacked.
			class_1011 image = class_1011.method_49277(ExternalSkinManager.normalizedSkinBytes(name));
			assertEquals(List.of(64, 64), List.of(image.method_4307(), image.method_4323()), name);
			for (int[] pixel : new int[][] {{20, 20}, {44, 20}, {4, 20}, {36, 52}, {20, 52}}) {
				// Alpha is the top byte of the pixel, so shifting right by 24 must give 0xFF.
				assertEquals(0xFF, image.method_4315(pixel[0], pixel[1]) >>> 24, name);
			}
		}
		// A fresh random id that belongs to no joined player.
		UUID nobody = UUID.randomUUID();
		// sleeve paints only the bottom-right 16x16 corner, an arm's outer layer, so only the
		// upper check is true; pants paints only a leg's outer layer, so only the lower check is.
		assertEquals(List.of(true, false), List.of(ExternalSkinManager.hasUpperOuterLayers(nobody, "sleeve"), ExternalSkinManager.hasLowerOuterLayers(nobody, "sleeve")));
		assertEquals(List.of(false, true), List.of(ExternalSkinManager.hasUpperOuterLayers(nobody, "pants"), ExternalSkinManager.hasLowerOuterLayers(nobody, "pants")));

		// Rita uploads sleeve.png, and its texture is named under remote and Rita's id.
		HOST.run("skin Rita sleeve.png");
		String drawn = HOST.run("render");
		String remote = "remote/" + rita.method_5667() + "/sleeve_\\d+ ";
		assertTrue(Pattern.compile("Rita at .*" + remote + "\\[body, right_arm, left_arm\\]; .*" + remote + "\\[jacket, right_sleeve, left_sleeve\\]").matcher(drawn).find(), drawn);
		// The file has no lower outer layer, so no pants layer is drawn.
		assertFalse(drawn.contains("[right_pants, left_pants]"), drawn);

		// Keeps Rita's payload count, so that refused uploads can be shown to send nothing.
		int sent = rita.received.size();
		BodyClosetState.setUploadedSkin(rita, "  ", new byte[] {1});
		// A blank name, 262145 bytes (one over 256 KiB) and an empty image are each refused.
		BodyClosetState.setUploadedSkin(rita, "big", new byte[256 * 1024 + 1]);
		BodyClosetState.setUploadedSkin(rita, "empty", new byte[0]);
		assertEquals(sent, rita.received.size());
		// Exactly 262144 bytes is accepted and sends Rita one payload.
		BodyClosetState.setUploadedSkin(rita, "small", new byte[256 * 1024]);
		assertEquals(sent + 1, rita.received.size());
	}

	@Test
	void clearCommandClearsTheOutfitEverywhereAndNeedsAPlayer() {
		class_3222 sam = join("Sam");
		class_3222 tess = join("Tess");
		// The outfit is set straight on the server, and the client sees it at once.
		BodyClosetState.setOutfit(sam, "skin:red");
		assertFalse(ClientOutfitState.getSelection(sam.method_5667()).isNormal());
		// The command clears Sam's client state, saved tag and the copy sent to Tess, and answers
		// in chat.
		HOST.run("/bodycloset clear");
		assertTrue(ClientOutfitState.getSelection(sam.method_5667()).isNormal());
		assertEquals("", savedOutfit(sam));
		assertEquals("", lastOutfitSent(tess, sam));
		assertEquals(List.of(lang("message.bodycloset.cleared")), strings(sam.chat));
		// A source built with no player must make the command throw.
		assertThrows(CommandSyntaxException.class, () -> HOST.server.dispatcher.execute("bodycloset clear", new class_2168(null)));
	}

	@Test
	void rejoinRestoresTheOutfitAndLateJoinersAndLeaversAreSynced() throws IOException {
		writeSkin("ca_green.png", 64, 64, (x, y) -> 0xFF00AA00);
		// Uma joins first, so Vic is not the client's own player and Vic's hiding can show on the
		// client.
		join("Uma");
		class_3222 vic = join("Vic");
		// Uploading ca_green dresses Vic in it, and the outfit encodes the same as
		// set(skin:ca_green).
		HOST.run("skin Vic ca_green.png");
		String outfit = OutfitSelection.set("skin:ca_green").encode();
		// Wes joins after the upload and still gets Vic's outfit and skin image.
		class_3222 wes = join("Wes");
		assertEquals(outfit, lastOutfitSent(wes, vic));
		assertTrue(wes.received.stream().anyMatch(payload -> payload instanceof SkinDataPayload skin && skin.playerId().equals(vic.method_5667())));

		HOST.run("place Vic");
		HOST.run("use Vic");
		assertTrue(ClientClosetVisibility.isHidden(vic.method_5667()));
		// Leaving unhides Vic, resets Vic to normal on the client, sends Wes an empty outfit and
		// empties the closet.
		HOST.run("leave Vic");
		assertFalse(ClientClosetVisibility.isHidden(vic.method_5667()));
		assertTrue(ClientOutfitState.getSelection(vic.method_5667()).isNormal());
		assertEquals("", lastOutfitSent(wes, vic));
		assertEquals("", closet(CLOSET_AT_SPAWN).occupantName());

		// Rejoining restores the outfit from Vic's saved tags and sends it to Wes again.
		HOST.run("join Vic");
		assertEquals(OutfitSelection.decode(outfit), ClientOutfitState.getSelection(vic.method_5667()));
		assertEquals(outfit, lastOutfitSent(wes, vic));
	}
}
