/*
 * Gives a player one closet guide unless some inventory slot already holds one. When the inventory
 * rejects the stack, the stack goes to method_7328 instead.
 */
package com.example.bodycloset;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class StarterGuideGift {
	private StarterGuideGift() {
	}

	public static void giveIfMissing(class_3222 player) {
		if (hasGuide(player)) {
			return;
		}

		class_1799 stack = new class_1799(ModContent.CLOSET_GUIDE);
		// A false result from method_7394 means the stack was not taken, so it is passed on to
		// method_7328.
		if (!player.method_31548().method_7394(stack)) {
			player.method_7328(stack, false);
		}
	}

	private static boolean hasGuide(class_3222 player) {
		// Checks every slot index below method_5439 and stops at the first guide found.
		for (int i = 0; i < player.method_31548().method_5439(); i++) {
			if (player.method_31548().method_5438(i).method_31574(ModContent.CLOSET_GUIDE)) {
				return true;
			}
		}
		return false;
	}
}
