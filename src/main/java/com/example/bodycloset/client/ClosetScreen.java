/*
 * Client-side closet menu where the player picks a body and pants value from the local skins
 * folder, either per slot or as a matching full set, and the local player is drawn beside the
 * choices through class_490.method_2486. Every pick is sent at once: any chosen local skin is
 * first sent as a SkinUploadPayload, then a ClosetActionPayload carries the encoded selection for
 * pos. Setup switches the camera option, and a plain removal restores previousCameraType. Closing
 * through method_25419 instead hands off to ClosetExitScreen with the same pos and camera value.
 */
package com.example.bodycloset.client;

import com.example.bodycloset.OutfitSelection;
import com.example.bodycloset.OutfitSlot;
import com.example.bodycloset.network.ClosetActionPayload;
import com.example.bodycloset.network.SkinUploadPayload;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_5498;

public class ClosetScreen extends class_437 {
	private final class_2338 pos;
	/**
	 * Replaced from ClientOutfitState during setup when a player exists, then changed by each
	 * button press.
	 */
	private OutfitSelection selection = OutfitSelection.NORMAL;
	/**
	 * The constructor always overwrites this default with the caller's value.
	 */
	private class_5498 previousCameraType = class_5498.field_26664;
	/**
	 * Lets sendClose send at most one close action even if removal runs more than once.
	 */
	private boolean sentClose;
	/**
	 * Set once method_25419 hands off to ClosetExitScreen; after that, removal skips the close
	 * action and the camera restore, and later close calls return early.
	 */
	private boolean exitingWithAnimation;
	/**
	 * Incremented once per tick by method_25393 and used for the short lift of the player drawing.
	 */
	private int animationTicks;

	public ClosetScreen(class_2338 pos, class_5498 previousCameraType) {
		super(class_2561.method_43471("screen.bodycloset.closet.title"));
		this.pos = pos;
		this.previousCameraType = previousCameraType;
	}

	@Override
	protected void method_25426() {
		if (this.field_22787 != null) {
			// The camera option stays at field_26666 while the closet is open; previousCameraType
			// is what gets put back.
			this.field_22787.field_1690.method_31043(class_5498.field_26666);
			if (this.field_22787.field_1724 != null) {
				this.selection = ClientOutfitState.getSelection(this.field_22787.field_1724.method_5667());
			}
		}
		// Controls sit right of centre, with rows 36 px apart; the full-set row is drawn 2 px
		// above top so it lines up with the label y used in method_25394.
		int rightX = this.field_22789 / 2 + 18;
		int top = this.field_22790 / 2 - 62;
		this.addSetControls(rightX, top - 2);
		this.addSkinControls(rightX, top + 34, OutfitSlot.BODY);
		this.addSkinControls(rightX, top + 70, OutfitSlot.PANTS);
		this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.bodycloset.button.normal"), button -> {
			this.selection = OutfitSelection.NORMAL;
			this.sendSelection();
		}).method_46434(rightX, top + 112, 116, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.bodycloset.button.exit"), button -> this.method_25419())
				.method_46434(rightX, top + 136, 116, 20).method_46431());
	}

	/**
	 * The arrows are 24 px wide, at rightX and rightX + 92, so together they span the same 116 px
	 * as the buttons below.
	 */
	private void addSetControls(int rightX, int y) {
		this.method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> this.cycleFullSet(-1))
				.method_46434(rightX, y + 12, 24, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> this.cycleFullSet(1))
				.method_46434(rightX + 92, y + 12, 24, 20).method_46431());
	}

	private void addSkinControls(int rightX, int top, OutfitSlot slot) {
		this.method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> this.cycleSlot(slot, -1))
				.method_46434(rightX, top + 12, 24, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> this.cycleSlot(slot, 1))
				.method_46434(rightX + 92, top + 12, 24, 20).method_46431());
	}

	/**
	 * Steps through skinValues and wraps at both ends. A current value missing from the list
	 * counts as index 0: with [normal, skin:a, skin:b], direction 1 gives skin:a and -1 gives
	 * floorMod(-1, 3) = 2, so skin:b.
	 */
	private void cycleSlot(OutfitSlot slot, int direction) {
		List<String> values = this.skinValues();
		String current = this.selection.get(slot);
		int index = values.indexOf(current);
		if (index < 0) {
			index = 0;
		}
		this.selection = this.selection.with(slot, values.get(Math.floorMod(index + direction, values.size())));
		this.sendSelection();
	}

	private void cycleFullSet(int direction) {
		List<String> values = this.skinValues();
		// Only matching body and pants count as a set, so a mixed outfit starts from normal and
		// ">" lands on the first skin.
		String current = this.selection.body().equals(this.selection.pants()) ? this.selection.body() : "normal";
		int index = values.indexOf(current);
		if (index < 0) {
			index = 0;
		}
		String next = values.get(Math.floorMod(index + direction, values.size()));
		// Both slots get the same value, and the third field is reset to normal.
		this.selection = new OutfitSelection(next, next, "normal");
		this.sendSelection();
	}

	/**
	 * Rebuilt on every click because names() rescans the folder; normal is always first, then each
	 * skin name with a skin: prefix.
	 */
	private List<String> skinValues() {
		List<String> values = new ArrayList<>();
		values.add("normal");
		for (String skin : ExternalSkinManager.names()) {
			values.add("skin:" + skin);
		}
		return values;
	}

	/**
	 * Uploads for body and pants go out before the action, so a matching full set sends the same
	 * PNG twice.
	 */
	private void sendSelection() {
		this.uploadSkin(this.selection.body());
		this.uploadSkin(this.selection.pants());
		ClientPlayNetworking.send(new ClosetActionPayload(this.pos, this.selection.encode(), false));
	}

	/**
	 * Only skin: values are uploaded; a skin whose file is gone or too small gives null bytes and
	 * is skipped.
	 */
	private void uploadSkin(String value) {
		if (!value.startsWith("skin:")) {
			return;
		}
		String skinName = value.substring("skin:".length());
		byte[] pngBytes = ExternalSkinManager.normalizedSkinBytes(skinName);
		if (pngBytes != null) {
			ClientPlayNetworking.send(new SkinUploadPayload(skinName, pngBytes));
		}
	}

	@Override
	public void method_25393() {
		this.animationTicks++;
	}

	@Override
	public void method_25419() {
		// Repeated close calls, or a missing client, return without opening a second exit screen.
		if (this.exitingWithAnimation || this.field_22787 == null) {
			return;
		}
		this.exitingWithAnimation = true;
		this.field_22787.method_1507(new ClosetExitScreen(this.pos, this.previousCameraType));
	}

	@Override
	public void method_25432() {
		// When the exit screen has taken over, both the close action and the camera restore are
		// skipped here.
		if (!this.exitingWithAnimation) {
			this.sendClose();
		}
		if (!this.exitingWithAnimation && this.field_22787 != null) {
			this.field_22787.field_1690.method_31043(this.previousCameraType);
		}
		super.method_25432();
	}

	private void sendClose() {
		if (!this.sentClose) {
			this.sentClose = true;
			// A close action carries an empty selection string with true as its final argument.
			ClientPlayNetworking.send(new ClosetActionPayload(this.pos, "", true));
		}
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// This overlay is the only backdrop, because method_25420 below draws nothing.
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0xAA101010);
		int centerY = this.field_22790 / 2;
		// The panel is 332 px wide and 242 px tall, centred horizontally and shifted 5 px below
		// the vertical centre.
		int left = this.field_22789 / 2 - 166;
		int topEdge = this.field_22790 / 2 - 116;
		int right = this.field_22789 / 2 + 166;
		int bottom = this.field_22790 / 2 + 126;
		this.drawVanillaPanel(context, left, topEdge, right, bottom);
		context.method_27534(this.field_22793, class_2561.method_43471("screen.bodycloset.closet.title").method_27695(class_124.field_1063, class_124.field_1067), this.field_22789 / 2, centerY - 92, 0xFFFFFF);
		context.method_27534(this.field_22793, class_2561.method_43471("screen.bodycloset.closet.subtitle").method_27692(class_124.field_1063), this.field_22789 / 2, centerY - 76, 0xFFFFFF);

		if (this.field_22787 != null && this.field_22787.field_1724 != null) {
			// Half a sine wave over the first 16 ticks: 0 at tick 0, round(sin(π/2)·8) = 8 at tick
			// 8, about 2 at tick 15, then 0. Subtracting it raises the drawing.
			int lift = this.animationTicks < 16 ? (int) Math.round(Math.sin(this.animationTicks / 16.0 * Math.PI) * 8.0) : 0;
			class_490.method_2486(context, this.field_22789 / 2 - 128, centerY - 58 - lift, this.field_22789 / 2 - 34, centerY + 86 - lift, 48, 0.0625F, mouseX, mouseY, this.field_22787.field_1724);
		}

		// x is rightX + 58, the midpoint of the 116 px arrow span, so labels centre between the
		// arrows.
		int x = this.field_22789 / 2 + 76;
		int y = centerY - 64;
		this.drawSlotText(context, x, y, class_2561.method_43471("screen.bodycloset.slot.full_set"), this.fullSetDisplay());
		this.drawSlotText(context, x, y + 36, class_2561.method_43471("screen.bodycloset.slot.shirt"), this.displayName(this.selection.body()));
		this.drawSlotText(context, x, y + 72, class_2561.method_43471("screen.bodycloset.slot.pants"), this.displayName(this.selection.pants()));
		context.method_27534(this.field_22793, class_2561.method_43471("screen.bodycloset.folder").method_27692(class_124.field_1063), this.field_22789 / 2, centerY + 98, 0xFFFFFF);
		// names() calls refresh, so the folder is rescanned on each frame drawn.
		context.method_27534(this.field_22793, class_2561.method_43469("screen.bodycloset.skin_count", ExternalSkinManager.names().size()).method_27692(class_124.field_1063), this.field_22789 / 2, centerY + 110, 0xFFFFFF);
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
	}

	/**
	 * Light top and left edges, dark bottom and right edges, then two nested fills inset 3 and 5
	 * px.
	 */
	private void drawVanillaPanel(class_332 context, int left, int top, int right, int bottom) {
		context.method_25294(left, top, right, bottom, 0xFFC6C6C6);
		context.method_25294(left, top, right, top + 1, 0xFFFFFFFF);
		context.method_25294(left, top, left + 1, bottom, 0xFFFFFFFF);
		context.method_25294(left, bottom - 1, right, bottom, 0xFF555555);
		context.method_25294(right - 1, top, right, bottom, 0xFF555555);
		context.method_25294(left + 3, top + 3, right - 3, bottom - 3, 0xFF8B8B8B);
		context.method_25294(left + 5, top + 5, right - 5, bottom - 5, 0xFFC0C0C0);
	}

	private void drawSlotText(class_332 context, int x, int y, class_2561 label, class_2561 value) {
		context.method_27534(this.field_22793, label.method_27661().method_27692(class_124.field_1063), x, y, 0xFFFFFF);
		context.method_27534(this.field_22793, value.method_27661().method_27692(class_124.field_1074), x, y + 18, 0xFFFFFF);
	}

	/**
	 * skin: values show their bare name through the skin_name key, normal uses its own key, and
	 * any other value is shown as literal text.
	 */
	private class_2561 displayName(String value) {
		if (value.startsWith("skin:")) {
			return class_2561.method_43469("screen.bodycloset.skin_name", value.substring("skin:".length()));
		}
		return "normal".equals(value) ? class_2561.method_43471("screen.bodycloset.normal") : class_2561.method_43470(value);
	}

	/**
	 * When body and pants differ, the full-set row shows the mixed label.
	 */
	private class_2561 fullSetDisplay() {
		if (this.selection.body().equals(this.selection.pants())) {
			return this.displayName(this.selection.body());
		}
		return class_2561.method_43471("screen.bodycloset.mixed");
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
