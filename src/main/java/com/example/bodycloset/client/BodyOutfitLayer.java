/*
 * Draws an outfit over a player as a second player model textured with an external skin, in a
 * shirt part and a pants part. Each frame the render method looks up the player's selection, puts
 * the normal or slim model into the shared outfitModel field and gives it the parent's current
 * pose. Then renderShirt and renderPants draw it, but only for values prefixed "skin:". Each draw
 * is preceded by a show method that sets which parts of outfitModel are visible, so the latest
 * show call decides what that draw shows.
 */
package com.example.bodycloset.client;

import com.example.bodycloset.OutfitSelection;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_8685;

public class BodyOutfitLayer extends class_3887<class_742, class_591<class_742>> {
    private final class_591<class_742> normalModel;
    private final class_591<class_742> slimModel;
    /**
     * Reassigned on every render call before use; it only ever holds normalModel or slimModel,
     * starting as normalModel.
     */
    private class_591<class_742> outfitModel;

    public BodyOutfitLayer(class_3883<class_742, class_591<class_742>> parent, class_5617.class_5618 context) {
        super(parent);
        this.normalModel = new class_591<>(context.method_32167(class_5602.field_27577), false);
        this.slimModel = new class_591<>(context.method_32167(class_5602.field_27581), true);
        this.outfitModel = this.normalModel;
    }

    @Override
    public void method_4199(class_4587 poseStack, class_4597 bufferSource, int packedLight, class_742 player, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        OutfitSelection selection = ClientOutfitState.getSelection(player.method_5667());
        // Nothing is drawn for a normal selection or when method_5767 returns true for the player.
        if (selection.isNormal() || player.method_5767()) {
            return;
        }

        // The slim model is chosen when the player's skin model is
        // class_8685.class_7920.field_41122, so the outfit's arm shape follows the player's own.
        this.outfitModel = player.method_52814().comp_1629() == class_8685.class_7920.field_41122 ? slimModel : normalModel;
        // The outfit model goes through the parent model's method_2818, then gets this frame's
        // limb swing, ticks and head angles, so the overlay moves with the player.
        this.method_17165().method_2818(this.outfitModel);
        this.outfitModel.method_17086(player, limbSwing, limbSwingAmount, partialTick);
        this.outfitModel.method_17087(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        renderShirt(poseStack, bufferSource, packedLight, player, selection.body());
        renderPants(poseStack, bufferSource, packedLight, player, selection.pants());
    }

    private void renderShirt(class_4587 poseStack, class_4597 bufferSource, int packedLight, class_742 player, String value) {
        if (!value.startsWith("skin:")) {
            return;
        }
        // For example "skin:denim" gives the name "denim"; the texture is looked up by this
        // player's UUID and that name, and a null result skips the shirt.
        String skinName = value.substring("skin:".length());
        class_2960 texture = ExternalSkinManager.texture(player.method_5667(), skinName);
        if (texture == null) {
            return;
        }

        showBaseShirt();
        class_4588 vertexConsumer = bufferSource.getBuffer(class_1921.method_23572(texture));
        this.outfitModel.method_60879(poseStack, vertexConsumer, packedLight, class_4608.field_21444);
        // The outer pass runs only when the skin reports upper outer layers, switching visibility
        // to the outer parts and using a second render type built from the same texture.
        if (ExternalSkinManager.hasUpperOuterLayers(player.method_5667(), skinName)) {
            showOuterShirt();
            class_4588 outerVertexConsumer = bufferSource.getBuffer(class_1921.method_23578(texture));
            this.outfitModel.method_60879(poseStack, outerVertexConsumer, packedLight, class_4608.field_21444);
        }
    }

    private void renderPants(class_4587 poseStack, class_4597 bufferSource, int packedLight, class_742 player, String value) {
        if (!value.startsWith("skin:")) {
            return;
        }
        String skinName = value.substring("skin:".length());
        class_2960 texture = ExternalSkinManager.texture(player.method_5667(), skinName);
        if (texture == null) {
            return;
        }

        showBasePants();
        class_4588 vertexConsumer = bufferSource.getBuffer(class_1921.method_23572(texture));
        this.outfitModel.method_60879(poseStack, vertexConsumer, packedLight, class_4608.field_21444);
        // Same two-pass order as the shirt, checking the lower outer layers instead.
        if (ExternalSkinManager.hasLowerOuterLayers(player.method_5667(), skinName)) {
            showOuterPants();
            class_4588 outerVertexConsumer = bufferSource.getBuffer(class_1921.method_23578(texture));
            this.outfitModel.method_60879(poseStack, outerVertexConsumer, packedLight, class_4608.field_21444);
        }
    }

    /**
     * Each show method starts with method_2805(false) before setting its own parts visible, so it
     * must be called right before the draw it belongs to.
     */
    private void showBaseShirt() {
        this.outfitModel.method_2805(false);
        this.outfitModel.field_3391.field_3665 = true;
        this.outfitModel.field_3401.field_3665 = true;
        this.outfitModel.field_27433.field_3665 = true;
    }

    private void showBasePants() {
        this.outfitModel.method_2805(false);
        this.outfitModel.field_3392.field_3665 = true;
        this.outfitModel.field_3397.field_3665 = true;
    }

    private void showOuterShirt() {
        this.outfitModel.method_2805(false);
        this.outfitModel.field_3483.field_3665 = true;
        this.outfitModel.field_3486.field_3665 = true;
        this.outfitModel.field_3484.field_3665 = true;
    }

    private void showOuterPants() {
        this.outfitModel.method_2805(false);
        this.outfitModel.field_3479.field_3665 = true;
        this.outfitModel.field_3482.field_3665 = true;
    }
}
