/*
 * Runs the exit transition: it forces the same camera perspective as entry, sends one close action
 * for the closet at tick 12, and at 24 ticks restores the saved camera type and clears the screen.
 * If the screen goes away early through method_25432, the close action is still sent and the
 * camera restored.
 */
package com.example.bodycloset.client;

import com.example.bodycloset.network.ClosetActionPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5498;

public class ClosetExitScreen extends class_437 {
    private static final int EXIT_TICKS = 24;

    private final class_2338 pos;
    private final class_5498 previousCameraType;
    private int ticks;
    /**
     * Set by the first sendClose call so the close payload goes out at most once, whether tick 12
     * or method_25432 comes first.
     */
    private boolean sentClose;

    public ClosetExitScreen(class_2338 pos, class_5498 previousCameraType) {
        super(class_2561.method_43471("screen.bodycloset.exit.title"));
        this.pos = pos;
        this.previousCameraType = previousCameraType;
    }

    @Override
    protected void method_25426() {
        if (field_22787 != null) {
            field_22787.field_1690.method_31043(class_5498.field_26666);
        }
    }

    @Override
    public void method_25393() {
        ticks++;
        if (ticks == 12) {
            sendClose();
        }
        if (ticks >= EXIT_TICKS && field_22787 != null) {
            field_22787.field_1690.method_31043(previousCameraType);
            field_22787.method_1507(null);
        }
    }

    @Override
    public void method_25432() {
        sendClose();
        if (field_22787 != null) {
            field_22787.field_1690.method_31043(previousCameraType);
        }
        super.method_25432();
    }

    private void sendClose() {
        if (!sentClose) {
            sentClose = true;
            ClientPlayNetworking.send(new ClosetActionPayload(pos, "", true));
        }
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The fade runs the other way from entry: alpha 210 at tick 0, 125 at tick 5, 23 at tick
        // 11, and none from tick 12, when the close is sent.
        int alpha = ticks < 12 ? Math.max(0, 210 - ticks * 17) : 0;
        if (alpha > 0) {
            guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, alpha << 24);
        }
        guiGraphics.method_27534(this.field_22793, class_2561.method_43471("screen.bodycloset.exit.message").method_27692(class_124.field_1080), this.field_22789 / 2, this.field_22790 - 54, 0xFFFFFF);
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
}
