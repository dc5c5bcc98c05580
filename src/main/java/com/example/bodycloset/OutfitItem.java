/*
 * An item that carries a fixed outfit ID string, set at construction and readable but not
 * changeable.
 */
package com.example.bodycloset;

import net.minecraft.class_1792;

public class OutfitItem extends class_1792 {
	private final String outfitId;

	public OutfitItem(String outfitId, class_1792.class_1793 properties) {
		super(properties);
		this.outfitId = outfitId;
	}

	public String outfitId() {
		return outfitId;
	}
}
