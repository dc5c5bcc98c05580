/*
 * Opens the closet guide screen by setting a new ClosetGuideScreen as the client's current screen.
 */
package com.example.bodycloset.client;

import net.minecraft.class_310;

public final class ClientGuideScreens {
    private ClientGuideScreens() {
    }

    public static void open() {
        class_310.method_1551().method_1507(new ClosetGuideScreen());
    }
}
