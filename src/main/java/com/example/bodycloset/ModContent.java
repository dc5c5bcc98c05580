/*
 * Builds the closet block, its block item, the guide item and the closet block-entity type once as
 * static singletons. register places all four under the mod namespace and must be called once
 * before they are used.
 */
package com.example.bodycloset;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class ModContent {
	public static final ClosetBlock CLOSET = new ClosetBlock(class_4970.class_2251.method_9637()
		.method_9629(1.8F, 3.0F)
		.method_9626(class_2498.field_11547)
		.method_22488());

	/**
	 * The block item wraps the same CLOSET instance that gets registered, so placing it yields the
	 * registered block.
	 */
	public static final class_1747 CLOSET_ITEM = new class_1747(CLOSET, new class_1792.class_1793()
		.method_7894(class_1814.field_8907));

	public static final ClosetGuideItem CLOSET_GUIDE = new ClosetGuideItem(new class_1792.class_1793()
		.method_7894(class_1814.field_8907));

	/**
	 * The type is bound only to CLOSET; ClosetBlock.method_10123 creates its instances.
	 */
	public static final class_2591<ClosetBlockEntity> CLOSET_BLOCK_ENTITY = FabricBlockEntityTypeBuilder.create(
		ClosetBlockEntity::new,
		CLOSET
	).build();

	private ModContent() {
	}

	public static void register() {
		// The block, its item and the block-entity type share the path "closet" in separate
		// registries; the guide uses "closet_guide".
		class_2378.method_10230(class_7923.field_41175, id("closet"), CLOSET);
		class_2378.method_10230(class_7923.field_41178, id("closet"), CLOSET_ITEM);
		class_2378.method_10230(class_7923.field_41178, id("closet_guide"), CLOSET_GUIDE);
		class_2378.method_10230(class_7923.field_41181, id("closet"), CLOSET_BLOCK_ENTITY);
	}

	private static class_2960 id(String path) {
		return class_2960.method_60655(BodyClosetMod.MOD_ID, path);
	}
}
