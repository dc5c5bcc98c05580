/*
 * Stores the name of one closet's occupant. The name is saved under "OccupantName" and reaches
 * clients both through the initial chunk data and through the update packet.
 */
package com.example.bodycloset;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class ClosetBlockEntity extends class_2586 {
	/**
	 * An empty string means nobody is inside; the setter keeps the field non-null.
	 */
	private String occupantName = "";

	public ClosetBlockEntity(class_2338 pos, class_2680 blockState) {
		super(ModContent.CLOSET_BLOCK_ENTITY, pos, blockState);
	}

	public String occupantName() {
		return occupantName;
	}

	public boolean isOccupied() {
		// Uses isBlank, so a whitespace-only name also counts as unoccupied.
		return !this.occupantName.isBlank();
	}

	public void setOccupantName(String occupantName) {
		// A null argument becomes "". The entity is marked changed, then an update with identical
		// old and new states is sent so clients refresh; that step is skipped while field_11863 is
		// null.
		this.occupantName = occupantName == null ? "" : occupantName;
		this.method_5431();
		if (this.field_11863 != null) {
			this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
		}
	}

	@Override
	protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
		super.method_11007(tag, registries);
		tag.method_10582("OccupantName", this.occupantName);
	}

	@Override
	protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
		super.method_11014(tag, registries);
		// A loaded tag replaces any in-memory name.
		this.occupantName = tag.method_10558("OccupantName");
	}

	@Override
	public class_2487 method_16887(class_7225.class_7874 registries) {
		// Reuses the full save output, so the initial chunk data already carries the occupant
		// name.
		return this.method_38244(registries);
	}

	@Nullable
	@Override
	public class_2596<class_2602> method_38235() {
		return class_2622.method_38585(this);
	}
}
