/*
 * Registers a command named after the mod ID with one `clear` subcommand, which resets the
 * caller's outfit through BodyClosetState and sends a translated confirmation.
 */
package com.example.bodycloset;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class BodyClosetCommands {
	private BodyClosetCommands() {
	}

	public static void register(CommandDispatcher<class_2168> dispatcher) {
		dispatcher.register(class_2170.method_9247(BodyClosetMod.MOD_ID)
			.then(class_2170.method_9247("clear")
				.executes(context -> clearOutfit(context.getSource()))));
	}

	/**
	 * The player lookup declares CommandSyntaxException, so a failed lookup ends the command
	 * before any state changes; returning 1 reports a single success.
	 */
	private static int clearOutfit(class_2168 source) throws CommandSyntaxException {
		class_3222 player = source.method_9207();
		BodyClosetState.clearOutfit(player);
		source.method_9226(() -> class_2561.method_43471("message.bodycloset.cleared"), false);
		return 1;
	}
}
