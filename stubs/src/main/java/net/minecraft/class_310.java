// Stand-in for Minecraft's MinecraftClient (class_310): the one client, its run directory, players, options, screen and the server it plays on.
package net.minecraft;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public final class class_310 {
    private static class_310 instance;

    public final File field_1697;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1060 textureManager = new class_1060();
    public final class_1937 world = new class_1937(true);
    public final Map<UUID, class_742> players = new LinkedHashMap<>();
    public final MinecraftServer server;
    public class_742 field_1724;
    public class_437 currentScreen;

    public class_310(File runDirectory, MinecraftServer server) {
        this.field_1697 = runDirectory;
        this.server = server;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public void method_1507(class_437 screen) {
        if (currentScreen != null) {
            currentScreen.method_25432();
        }
        currentScreen = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }

    public void execute(Runnable task) {
        // Runs the task at once on the calling thread; Minecraft runs it inline only on the render
        // thread and otherwise queues it.
        task.run();
    }
}
