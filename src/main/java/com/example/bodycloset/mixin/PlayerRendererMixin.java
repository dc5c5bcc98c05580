/*
 * Hooks class_922's render method at its start and at its return to change how each class_742
 * entity is drawn. At the start, a player other than the one held in field_1724 is not drawn at
 * all when ClientClosetVisibility reports it hidden. Otherwise the hook checks the player's
 * selection for a skin: body or pants that ExternalSkinManager has a texture for. If it finds one,
 * it saves ten field_3665 model flags in bodycloset$savedVisibility and sets the matching ones to
 * false. The return hook writes the saved flags back, so the change lasts for one render call.
 */
package com.example.bodycloset.mixin;

import com.example.bodycloset.OutfitSelection;
import com.example.bodycloset.client.ClientClosetVisibility;
import com.example.bodycloset.client.ClientOutfitState;
import com.example.bodycloset.client.ExternalSkinManager;

import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_922.class)
public abstract class PlayerRendererMixin {
    /**
     * Holds the flags captured by the start hook until the return hook restores them; null means
     * nothing was changed in this call and nothing needs restoring.
     */
    @Unique
    private BodyClosetVisibility bodycloset$savedVisibility;

    /**
     * cancellable = true is what lets the hook call ci.cancel() and skip the render body for
     * hidden players.
     */
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void bodycloset$beforeRender(class_1309 entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 buffer, int packedLight, CallbackInfo ci) {
        // Entities that are not class_742 render unchanged.
        if (!(entity instanceof class_742 player)) {
            return;
        }

        // local is true only when field_1724 exists and has the same method_5667 id as the entity,
        // so the player held there is never skipped by the hidden check.
        boolean local = class_310.method_1551().field_1724 != null
                && class_310.method_1551().field_1724.method_5667().equals(player.method_5667());
        if (!local && ClientClosetVisibility.isHidden(player.method_5667())) {
            // Cancelling returns before any flag changes, so bodycloset$savedVisibility stays null
            // for this call.
            ci.cancel();
            return;
        }

        class_583<?> rawModel = ((class_922<?, ?>) (Object) this).method_4038();
        // Models that are not class_591 have none of the flags below touched and render as they
        // are.
        if (!(rawModel instanceof class_591<?> rawPlayerModel)) {
            return;
        }

        @SuppressWarnings("unchecked")
        class_591<class_742> model = (class_591<class_742>) rawPlayerModel;
        OutfitSelection selection = ClientOutfitState.getSelection(player.method_5667());
        // A value counts only if it starts with "skin:" and ExternalSkinManager returns a non-null
        // texture for the rest; since "skin:" is five characters, "skin:red" looks up "red".
        boolean shirt = selection.body().startsWith("skin:")
                && ExternalSkinManager.texture(player.method_5667(), selection.body().substring(5)) != null;
        boolean pants = selection.pants().startsWith("skin:")
                && ExternalSkinManager.texture(player.method_5667(), selection.pants().substring(5)) != null;
        // With neither value usable nothing is saved, and the return hook finds null and does
        // nothing.
        if (!shirt && !pants) {
            return;
        }

        // All ten flags are captured even when only one group is cleared, so restore puts back the
        // whole set.
        this.bodycloset$savedVisibility = BodyClosetVisibility.capture(model);

        // Clears the six flags the record stores as body, arms, jacket and sleeves.
        if (shirt) {
            model.field_3391.field_3665 = false;
            model.field_3401.field_3665 = false;
            model.field_27433.field_3665 = false;
            model.field_3483.field_3665 = false;
            model.field_3486.field_3665 = false;
            model.field_3484.field_3665 = false;
        }
        // Clears the four flags the record stores as legs and pants.
        if (pants) {
            model.field_3392.field_3665 = false;
            model.field_3397.field_3665 = false;
            model.field_3479.field_3665 = false;
            model.field_3482.field_3665 = false;
        }
    }

    @Inject(method = "render", at = @At("RETURN"))
    private void bodycloset$afterRender(class_1309 entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 buffer, int packedLight, CallbackInfo ci) {
        // Null means the start hook cancelled, returned early or cleared nothing.
        if (this.bodycloset$savedVisibility == null) {
            return;
        }
        class_583<?> rawModel = ((class_922<?, ?>) (Object) this).method_4038();
        // If the model is no longer class_591 the flags cannot be written back, but the field is
        // still reset below.
        if (rawModel instanceof class_591<?> rawPlayerModel) {
            @SuppressWarnings("unchecked")
            class_591<class_742> model = (class_591<class_742>) rawPlayerModel;
            this.bodycloset$savedVisibility.restore(model);
        }
        // Resetting to null keeps a later render call that changes nothing from restoring stale
        // flags.
        this.bodycloset$savedVisibility = null;
    }

    /**
     * A snapshot of the ten field_3665 flags, one component per part. capture and restore pair the
     * same fields with the same components, so a part added to one must be added to the other.
     */
    @Unique
    private record BodyClosetVisibility(
            boolean body,
            boolean rightArm,
            boolean leftArm,
            boolean rightLeg,
            boolean leftLeg,
            boolean jacket,
            boolean rightSleeve,
            boolean leftSleeve,
            boolean rightPants,
            boolean leftPants
    ) {
        static BodyClosetVisibility capture(class_591<class_742> model) {
            return new BodyClosetVisibility(
                    model.field_3391.field_3665,
                    model.field_3401.field_3665,
                    model.field_27433.field_3665,
                    model.field_3392.field_3665,
                    model.field_3397.field_3665,
                    model.field_3483.field_3665,
                    model.field_3486.field_3665,
                    model.field_3484.field_3665,
                    model.field_3479.field_3665,
                    model.field_3482.field_3665
            );
        }

        void restore(class_591<class_742> model) {
            model.field_3391.field_3665 = this.body;
            model.field_3401.field_3665 = this.rightArm;
            model.field_27433.field_3665 = this.leftArm;
            model.field_3392.field_3665 = this.rightLeg;
            model.field_3397.field_3665 = this.leftLeg;
            model.field_3483.field_3665 = this.jacket;
            model.field_3486.field_3665 = this.rightSleeve;
            model.field_3484.field_3665 = this.leftSleeve;
            model.field_3479.field_3665 = this.rightPants;
            model.field_3482.field_3665 = this.leftPants;
        }
    }
}
