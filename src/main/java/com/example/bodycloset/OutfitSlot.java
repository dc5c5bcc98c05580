/*
 * Names the two outfit parts that a selection can be read or replaced by.
 */
package com.example.bodycloset;

public enum OutfitSlot {
	BODY,
	PANTS
}
