/*
 * Checks three closet rules on the shared host. A player named Obsidian gets particles on entering
 * and leaving a closet, and messages about Obsidian carry their own formatting. Hiding reaches
 * only clients within 64 blocks and never hides the client's own player. A malformed outfit string
 * from a client is cleaned before it is saved and sent on. The first player to join is the
 * client's own player, as the last test shows when a client send changes Bea's outfit.
 */
package com.example.bodycloset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.bodycloset.client.ClientClosetVisibility;
import com.example.bodycloset.network.ClosetActionPayload;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class ClosetRulesTest extends HostFixture {
	@Test
	void obsidianGetsParticlesAndPurpleMessagesAndOthersDoNot() {
		class_3222 obsidian = join("Obsidian");
		class_3222 xena = join("Xena");
		int particles = HOST.world.particles;
		enterCloset("Obsidian");
		// Entering the closet adds exactly 64 particles for Obsidian.
		assertEquals(particles + 64, HOST.world.particles);
		HOST.run("use Xena");
		HOST.run("click Exit");
		HOST.run("tick 12");
		// Obsidian's close, at the twelfth tick after Exit, adds another 64, for 128 in all.
		assertEquals(particles + 128, HOST.world.particles);
		// Xena got two action-bar messages about Obsidian, the occupied one and the exit one, and
		// both carry the same formatting.
		assertEquals(List.of(List.of(class_124.field_1076), List.of(class_124.field_1076)),
			xena.actionBar.stream().map(class_2561::formatting).toList());

		// Xena now takes the free closet, and no particles follow for a player with another name.
		HOST.run("use Xena");
		assertEquals(particles + 128, HOST.world.particles);
		// Obsidian is moved back to where use reaches the closet again; the occupied message is
		// now about Xena, so its formatting differs.
		obsidian.setPosition(0.5, 64.0, 0.5, 0.0F, 0.0F);
		HOST.run("use Obsidian");
		assertEquals(List.of(class_124.field_1080), obsidian.actionBar.get(obsidian.actionBar.size() - 1).formatting());
	}

	@Test
	void hidingReachesClientsWithin64BlocksAndNeverTheirOwnPlayer() {
		class_3222 yuri = join("Yuri");
		class_3222 zane = join("Zane");
		class_3222 abel = join("Abel");
		// Zane stands 64 blocks along z and Abel stands 70, so only Zane's hiding is expected to
		// reach Yuri's client.
		zane.setPosition(0.5, 64.0, 64.5, 0.0F, 0.0F);
		abel.setPosition(0.5, 64.0, 70.5, 0.0F, 0.0F);
		HOST.run("place Zane");
		HOST.run("use Zane");
		HOST.run("place Abel");
		HOST.run("use Abel");
		assertTrue(ClientClosetVisibility.isHidden(zane.method_5667()));
		assertFalse(ClientClosetVisibility.isHidden(abel.method_5667()));
		// Hiding the client's own player is ignored.
		ClientClosetVisibility.setHidden(yuri.method_5667(), true);
		assertFalse(ClientClosetVisibility.isHidden(yuri.method_5667()));
	}

	@Test
	void junkSelectionFromAClientIsStoredCleaned() {
		class_3222 bea = join("Bea");
		class_3222 cal = join("Cal");
		// SKIN:Bad Name! lowercases to skin:bad name!, and its space and ! become underscores;
		// jeans and oops lack the skin: prefix, so each becomes normal.
		ClientPlayNetworking.send(new ClosetActionPayload(new class_2338(0, 0, 0), "SKIN:Bad Name!;jeans;oops", false));
		assertEquals("skin:bad_name_;normal;normal", savedOutfit(bea));
		// Cal receives the cleaned string as well.
		assertEquals("skin:bad_name_;normal;normal", lastOutfitSent(cal, bea));
	}
}
