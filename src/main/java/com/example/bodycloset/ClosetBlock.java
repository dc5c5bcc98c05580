/*
 * A directional closet block with an `open` flag and a collision and outline shape two blocks
 * tall. Any server-side use, with or without an item in hand, sends the player to
 * BodyClosetState.enterCloset. Each placed closet gets a ClosetBlockEntity that stores its
 * occupant. When method_9588 runs on an open closet, it sets the closet back to closed.
 */
package com.example.bodycloset;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

import org.jetbrains.annotations.Nullable;

public class ClosetBlock extends class_2383 implements class_2343 {
	/**
	 * Rebuilds the block from its properties through the single constructor; method_53969 hands
	 * this codec back.
	 */
	public static final MapCodec<ClosetBlock> CODEC = method_54094(ClosetBlock::new);
	public static final class_2746 OPEN = class_2746.method_11825("open");
	/**
	 * Spans 0 to 16 horizontally and 0 to 32 vertically in sixteenth-of-a-block units, so the box
	 * reaches one full block above the closet's own position.
	 */
	private static final class_265 SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 32.0, 16.0);

	public ClosetBlock(class_4970.class_2251 properties) {
		super(properties);
		// Default state is field_11043 for field_11177 and OPEN false; both properties must be
		// declared in method_9515 for these defaults to be valid.
		this.method_9590(this.field_10647.method_11664()
			.method_11657(field_11177, class_2350.field_11043)
			.method_11657(OPEN, false));
	}

	@Override
	protected MapCodec<? extends class_2383> method_53969() {
		return CODEC;
	}

	@Override
	@Nullable
	public class_2680 method_9605(class_1750 context) {
		// Placement keeps the default OPEN value and sets only field_11177, from the context's
		// direction after method_10153.
		return this.method_9564().method_11657(field_11177, context.method_8042().method_10153());
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
		// Rotation and mirroring only remap field_11177; OPEN carries over unchanged.
		return state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177)));
	}

	@Override
	protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
		return state.method_26186(mirror.method_10345(state.method_11654(field_11177)));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(field_11177, OPEN);
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		// One fixed shape for every state, regardless of facing or OPEN.
		return SHAPE;
	}

	@Override
	@Nullable
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new ClosetBlockEntity(pos, state);
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hitResult) {
		// Only the server side with a class_3222 player enters the closet; the client skips
		// straight to the result.
		if (!level.field_9236 && player instanceof class_3222 serverPlayer) {
			BodyClosetState.enterCloset(serverPlayer, pos, state);
		}
		// Passing field_9236 lets the result differ between the client-side and server-side
		// worlds.
		return class_1269.method_29236(level.field_9236);
	}

	@Override
	protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
		// Same entry path as the empty-hand case, so the held stack never prevents entering and is
		// not used.
		if (!level.field_9236 && player instanceof class_3222 serverPlayer) {
			BodyClosetState.enterCloset(serverPlayer, pos, state);
		}
		return class_9062.method_55644(level.field_9236);
	}

	@Override
	protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		// Writes a state only when OPEN is set, which avoids needless block updates for an already
		// closed closet.
		if (state.method_11654(OPEN)) {
			level.method_8652(pos, state.method_11657(OPEN, false), 3);
		}
	}
}
