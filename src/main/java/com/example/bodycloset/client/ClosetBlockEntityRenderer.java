/*
 * Draws the occupant label in front of an occupied closet's door; empty closets draw nothing. The
 * message is centered on a point just outside the side the block faces and drawn in two passes
 * within one pushed pose.
 */
package com.example.bodycloset.client;

import com.example.bodycloset.ClosetBlock;
import com.example.bodycloset.ClosetBlockEntity;

import net.minecraft.class_124;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

public class ClosetBlockEntityRenderer implements class_827<ClosetBlockEntity> {
    public ClosetBlockEntityRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(ClosetBlockEntity closet, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight, int packedOverlay) {
        if (!closet.isOccupied()) {
            return;
        }

        class_2350 facing = closet.method_11010().method_11654(ClosetBlock.field_11177);
        // An occupant named "SamplePlayer", in any letter case, switches both the name and message
        // formatting and uses the 0xD18CFF text color instead of 0xFFFFFF.
        boolean highlighted = "SamplePlayer".equalsIgnoreCase(closet.occupantName());
        class_2561 text = class_2561.method_43469("message.bodycloset.door_occupied", class_2561.method_43470(closet.occupantName()).method_27692(highlighted ? class_124.field_1064 : class_124.field_1075)).method_27692(highlighted ? class_124.field_1076 : class_124.field_1065);

        poseStack.method_22903();
        // The anchor sits 0.62 blocks from the block center along the facing: for facing offsets x
        // 0 and z -1 it lands at (0.5, 1.45, -0.12), just past that face.
        poseStack.method_22904(0.5D + facing.method_10148() * 0.62D, 1.45D, 0.5D + facing.method_10165() * 0.62D);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - facing.method_10144()));
        // The negative Y scale turns the text's downward-growing y axis upright, and 0.016 shrinks
        // text pixel units to world size.
        poseStack.method_22905(0.016F, -0.016F, 0.016F);

        class_327 textRenderer = class_310.method_1551().field_1772;
        float x = -textRenderer.method_27525(text) / 2.0F;
        textRenderer.method_30882(text, x, 0.0F, highlighted ? 0xD18CFF : 0xFFFFFF, false, poseStack.method_23760().method_23761(), bufferSource, class_327.class_6415.field_33994, 0x99000000, 15728880);
        // Draw again turned around so the label reads from both sides of the door.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
        textRenderer.method_30882(text, x, 0.0F, highlighted ? 0xD18CFF : 0xFFFFFF, false, poseStack.method_23760().method_23761(), bufferSource, class_327.class_6415.field_33994, 0x99000000, 15728880);
        poseStack.method_22909();
    }
}
