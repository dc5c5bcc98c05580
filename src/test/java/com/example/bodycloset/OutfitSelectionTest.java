/*
 * Tests OutfitSelection alone, with no host. Encode and decode must round-trip, and the normal
 * selection encodes to an empty string. Decode cleans client input, and slots are read and
 * replaced independently.
 */
package com.example.bodycloset;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class OutfitSelectionTest {
	@Test
	void encodeAndDecodeRoundTrip() {
		OutfitSelection mixed = new OutfitSelection("skin:red", "skin:blue_2", "normal");
		assertEquals(mixed, OutfitSelection.decode(mixed.encode()));
		assertEquals("", OutfitSelection.NORMAL.encode());
		assertEquals(OutfitSelection.NORMAL, OutfitSelection.decode(""));
		assertEquals(OutfitSelection.NORMAL, OutfitSelection.decode(null));
	}

	@Test
	void decodeCleansWhatAClientSends() {
		// Trimmed and lowercased, My Skin! becomes my_skin_; jeans lacks the skin: prefix, so it
		// and the missing third part are normal.
		assertEquals(new OutfitSelection("skin:my_skin_", "normal", "normal"), OutfitSelection.decode(" SKIN:My Skin! ;jeans"));
		// An empty skin name is normal, and the fourth part is dropped.
		assertEquals(new OutfitSelection("normal", "skin:a", "skin:b"), OutfitSelection.decode("skin:;skin:a;skin:b;extra"));
	}

	@Test
	void slotsAreReadAndReplacedApartAndSetDressesBoth() {
		OutfitSelection selection = OutfitSelection.set("skin:suit").with(OutfitSlot.PANTS, "normal");
		assertEquals(new OutfitSelection("skin:suit", "normal", "normal"), selection);
		assertEquals("skin:suit", selection.get(OutfitSlot.BODY));
		assertEquals("skin:jeans", selection.with(OutfitSlot.BODY, "skin:jeans").get(OutfitSlot.BODY));
		assertEquals("normal", selection.get(OutfitSlot.PANTS));
	}
}
