/*
 * Runs the entry transition before the closet screen: init switches the camera perspective and
 * turns the player by the given facing, and each tick advances a counter that drives a darkening
 * fade and a message. At 34 ticks the screen replaces itself with ClosetScreen, passing along the
 * camera type seen before the first init so it can be restored later.
 */
package com.example.bodycloset.client;

import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5498;

public class ClosetEntryScreen extends class_437 {
    private static final int ANIMATION_TICKS = 34;

    private final class_2338 pos;
    private final class_2350 facing;
    private class_5498 previousCameraType = class_5498.field_26664;
    private boolean cameraAdjusted;
    private int ticks;

    public ClosetEntryScreen(class_2338 pos, class_2350 facing) {
        super(class_2561.method_43471("screen.bodycloset.entry.title"));
        this.pos = pos;
        this.facing = facing;
    }

    @Override
    protected void method_25426() {
        if (field_22787 != null) {
            // Init can run more than once for the same screen; the flag keeps the first saved
            // camera type from being overwritten by the one this method sets.
            if (!cameraAdjusted) {
                previousCameraType = field_22787.field_1690.method_31044();
                cameraAdjusted = true;
            }
            field_22787.field_1690.method_31043(class_5498.field_26666);
            if (field_22787.field_1724 != null) {
                field_22787.field_1724.method_36456(yawForFacing(facing));
                // The two other rotation fields copy the new yaw so all three agree.
                field_22787.field_1724.field_6241 = field_22787.field_1724.method_36454();
                field_22787.field_1724.field_6283 = field_22787.field_1724.method_36454();
            }
        }
    }

    @Override
    public void method_25393() {
        ticks++;
        if (ticks >= ANIMATION_TICKS && field_22787 != null) {
            field_22787.method_1507(new ClosetScreen(pos, previousCameraType));
        }
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        int fadeStart = 18;
        // Alpha stays 0 through tick 18, then rises by 14 per tick: tick 19 gives 14 and tick 33
        // reaches the 210 cap; shifting left by 24 makes it the top byte of a black fill color.
        int alpha = ticks <= fadeStart ? 0 : Math.min(210, (ticks - fadeStart) * 14);
        if (alpha > 0) {
            guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, alpha << 24);
        }
        if (ticks > 8) {
            guiGraphics.method_27534(this.field_22793, class_2561.method_43471("screen.bodycloset.entry.message").method_27692(class_124.field_1080), this.field_22789 / 2, this.field_22790 - 54, 0xFFFFFF);
        }
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    /**
     * The four listed constants map to yaw in 90-degree steps; any other direction falls back to
     * 0.
     */
    private static float yawForFacing(class_2350 direction) {
        return switch (direction) {
            case field_11035 -> 0.0F;
            case field_11039 -> 90.0F;
            case field_11043 -> 180.0F;
            case field_11034 -> -90.0F;
            default -> 0.0F;
        };
    }
}
