/*
 * Opens the closet entry screen for a block position and facing by setting a new ClosetEntryScreen
 * as the client's current screen.
 */
package com.example.bodycloset.client;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;

public final class ClientClosetScreens {
    private ClientClosetScreens() {
    }

    public static void open(class_2338 pos, class_2350 facing) {
        class_310.method_1551().method_1507(new ClosetEntryScreen(pos, facing));
    }
}
