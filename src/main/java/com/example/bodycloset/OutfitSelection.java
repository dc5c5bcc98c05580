/*
 * Holds the outfit chosen for the body slot and the pants slot, plus a third outfit value, with
 * "normal" as the default for each. It turns a selection into one semicolon-joined string and
 * back: encode gives an empty string for the all-normal selection, and decode maps null or empty
 * text back to NORMAL. Any slot other than BODY reads and writes pants.
 */
package com.example.bodycloset;

public record OutfitSelection(String body, String pants, String outfit) {
	public static final OutfitSelection NORMAL = new OutfitSelection("normal", "normal", "normal");
	private static final String SEPARATOR = ";";

	public static OutfitSelection set(String outfitId) {
		return new OutfitSelection(outfitId, outfitId, "normal");
	}

	public String get(OutfitSlot slot) {
		return slot == OutfitSlot.BODY ? this.body : this.pants;
	}

	public OutfitSelection with(OutfitSlot slot, String value) {
		return slot == OutfitSlot.BODY
			? new OutfitSelection(value, this.pants, this.outfit)
			: new OutfitSelection(this.body, value, this.outfit);
	}

	public boolean isNormal() {
		return "normal".equals(this.body) && "normal".equals(this.pants) && "normal".equals(this.outfit);
	}

	public String encode() {
		return this.isNormal() ? "" : String.join(SEPARATOR, this.body, this.pants, this.outfit);
	}

	public static OutfitSelection decode(String text) {
		if (text == null || text.isEmpty()) {
			return NORMAL;
		}
		// The -1 limit keeps trailing empty parts, so "a;;" gives three parts. Parts that are
		// missing reach the normalizers as null, so "a;b" passes null for the third value.
		String[] parts = text.split(SEPARATOR, -1);
		return new OutfitSelection(
			BodyOutfits.normalizeSkin(parts[0]),
			BodyOutfits.normalizeSkin(parts.length > 1 ? parts[1] : null),
			BodyOutfits.normalize(parts.length > 2 ? parts[2] : null));
	}
}
