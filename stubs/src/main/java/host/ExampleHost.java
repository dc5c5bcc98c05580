// Example host: loads the mod through fabric.mod.json as Fabric Loader does, and plays the game's part for actions typed one a line.
package host;

import com.example.bodycloset.OutfitSelection;
import com.example.bodycloset.client.ClientClosetVisibility;
import com.example.bodycloset.client.ExternalSkinManager;
import com.example.bodycloset.network.ClosetActionPayload;
import com.example.bodycloset.network.SkinUploadPayload;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1007;
import net.minecraft.class_1268;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2622;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_742;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_827;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ExampleHost {
    private static final int LIGHT = 0xF000F0;

    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 world = server.world;
    public final class_310 client;
    public final ItemGroupEvents.Entries creativeTab = new ItemGroupEvents.Entries();
    private final class_1007 playerRenderer;
    private final Map<List<?>, Integer> printed = new IdentityHashMap<>();
    private final StringBuilder out = new StringBuilder();

    public ExampleHost(Path gameDir) throws IOException, ReflectiveOperationException {
        client = new class_310(gameDir.toFile(), server);
        JsonObject mod;
        try (InputStream json = ExampleHost.class.getResourceAsStream("/fabric.mod.json")) {
            mod = JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String id = mod.get("id").getAsString();
        try (InputStream language = ExampleHost.class.getResourceAsStream("/assets/" + id + "/lang/en_us.json")) {
            class_2561.loadLanguage(language);
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Each entry is taken as a plain class name. Fabric Loader also accepts entries written as
        // objects with an adapter and a value, and member references after "::", which this loop
        // does not handle.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement clientEntry : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(clientEntry.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        // Listeners get null for the registry access and the environment, where Fabric API passes
        // real values for both.
        CommandRegistrationCallback.EVENT.listeners().forEach(listener -> listener.register(server.dispatcher, null, null));
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).listeners().forEach(listener -> listener.modifyEntries(creativeTab));
        class_5617.class_5618 context = new class_5617.class_5618();
        playerRenderer = new class_1007(context, false);
        LivingEntityFeatureRendererRegistrationCallback.EVENT.listeners().forEach(listener -> listener.registerRenderers(
                "minecraft:player", playerRenderer, new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper(playerRenderer), context));

        say("loaded " + id + " " + mod.get("version").getAsString() + " (mixins are not applied here)");
        say("blocks: " + class_7923.field_41175.entries().keySet());
        say("items: " + class_7923.field_41178.entries().keySet());
        say("block entity types: " + class_7923.field_41181.entries().keySet());
        say("creative tab: " + creativeTab.items.stream().map(item -> String.valueOf(class_7923.field_41178.idOf(item))).toList());
        say("skins folder: " + ExternalSkinManager.folder());
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost(Path.of(args.length > 0 ? args[0] : "target/game"));
        System.out.print(host.flush());
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
            if (!line.isBlank()) {
                System.out.print("> " + line + "\n" + host.run(line));
            }
        }
    }

    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "join" -> join(words[1]);
                case "leave" -> leave(player(words[1]));
                case "place" -> place(player(words[1]));
                case "use" -> use(player(words[1]));
                case "tick" -> tick(Integer.parseInt(words[1]));
                case "click" -> click(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                case "esc" -> escape();
                case "render" -> render();
                case "guide" -> guide();
                case "inv" -> inventory(player(words[1]));
                case "skin" -> skin(player(words[1]), words[2]);
                default -> {
                    if (!words[0].startsWith("/")) {
                        throw new IllegalArgumentException("unknown action " + words[0]);
                    }
                    command(line.trim().substring(1));
                }
            }
        } catch (RuntimeException | IOException e) {
            say("error: " + e);
        }
        report();
        return flush();
    }

    public class_3222 player(String name) {
        return online(name).orElseThrow(() -> new IllegalArgumentException(name + " is not online"));
    }

    private Optional<class_3222> online(String name) {
        return server.method_3760().method_14571().stream().filter(player -> player.method_7334().getName().equals(name)).findFirst();
    }

    private class_3222 clientPlayer() {
        if (client.field_1724 == null) {
            throw new IllegalStateException("this client has no player");
        }
        return server.method_3760().player(client.field_1724.method_5667());
    }

    private void join(String name) {
        if (online(name).isPresent()) {
            throw new IllegalArgumentException(name + " is already online");
        }
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        class_3222 player = server.savedPlayers.computeIfAbsent(profile.getId(), id -> {
            class_3222 created = new class_3222(server, world, profile);
            created.setPosition(0.5, 64.0, 0.5, 0.0F, 0.0F);
            return created;
        });
        server.method_3760().method_14571().add(player);
        world.method_18456().add(player);
        class_742 seen = new class_742(client.world, profile);
        client.players.put(profile.getId(), seen);
        if (client.field_1724 == null) {
            client.field_1724 = seen;
        }
        say(name + " joined" + (client.field_1724 == seen ? " as this client's player" : ""));
        ServerPlayConnectionEvents.JOIN.listeners().forEach(listener -> listener.onPlayReady(player.field_13987, player.field_13987, server));
    }

    private void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.listeners().forEach(listener -> listener.onPlayDisconnect(player.field_13987, server));
        server.method_3760().method_14571().remove(player);
        world.method_18456().remove(player);
        if (client.players.remove(player.method_5667()) == client.field_1724) {
            client.field_1724 = null;
            client.method_1507(null);
        }
        say(player.method_7334().getName() + " left");
    }

    private static class_2338 inFront(class_3222 player) {
        return player.blockPos().offset(class_2350.fromYaw(player.method_36454()));
    }

    private void place(class_3222 player) {
        class_1747 item = (class_1747) class_7923.field_41178.entries().values().stream()
                .filter(class_1747.class::isInstance).findFirst().orElseThrow();
        class_2338 pos = inFront(player);
        class_2680 state = item.block().method_9605(new class_1750(player));
        world.method_8652(pos, state, 3);
        class_265 shape = state.outlineShape(world, pos);
        say(player.method_7334().getName() + " placed " + class_7923.field_41175.idOf(item.block()) + " at " + pos + " " + state
                + ", " + (shape.maxY() - shape.minY()) + " blocks tall");
    }

    private void use(class_3222 player) {
        class_2338 pos = inFront(player);
        class_2680 state = world.method_8320(pos);
        class_1799 stack = player.method_5998(class_1268.MAIN_HAND);
        // Block use is called with a null hit result, where the game passes the hit that the
        // player's crosshair made.
        Object result = stack.isEmpty() ? state.onUse(world, pos, player, null)
                : state.onUseWithItem(stack, world, pos, player, class_1268.MAIN_HAND, null);
        say(player.method_7334().getName() + " used " + class_7923.field_41175.idOf(state.method_26204()) + " at " + pos + ": " + result);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
            if (client.currentScreen != null) {
                client.currentScreen.method_25393();
            }
        }
        say(ticks + " ticks");
    }

    private void click(String label, int index) {
        List<class_4185> matching = client.currentScreen == null ? List.of()
                : client.currentScreen.buttons().stream().filter(button -> button.label().equals(label)).toList();
        if (matching.size() < index) {
            throw new IllegalArgumentException("no button " + label + " #" + index + " on the open screen");
        }
        matching.get(index - 1).press();
    }

    private void escape() {
        if (client.currentScreen != null && client.currentScreen.method_25422()) {
            client.currentScreen.method_25419();
        } else {
            say("Escape does nothing here");
        }
    }

    private void render() {
        for (class_742 player : client.players.values()) {
            class_4597 buffers = new class_4597();
            playerRenderer.method_4054(player, 0.0F, 0.0F, new class_4587(), buffers, LIGHT);
            class_3222 onServer = server.method_3760().player(player.method_5667());
            say(player.method_7334().getName() + " at " + onServer.x + " " + onServer.y + " " + onServer.z
                    + " facing " + class_2350.fromYaw(onServer.method_36454())
                    + (ClientClosetVisibility.isHidden(player.method_5667()) ? ", hidden in a closet" : "")
                    + ": " + (buffers.drawn.isEmpty() ? "own skin" : String.join("; ", buffers.drawn)));
        }
        // Each block entity as this client sees it: rebuilt from its update packet, then drawn by its renderer.
        world.blockEntities().forEach((pos, entity) -> {
            class_2586 seen = entity.type().instantiate(pos, entity.method_11010());
            // The registry lookup is null here, where the game passes one when it loads block
            // entity data.
            seen.read(((class_2622) entity.method_38235()).nbt(), null);
            class_827<class_2586> renderer = BlockEntityRendererRegistry.create(entity.type());
            client.field_1772.drawn.clear();
            if (renderer != null) {
                renderer.method_3569(seen, 0.0F, new class_4587(), new class_4597(), LIGHT, 0);
            }
            say(class_7923.field_41175.idOf(entity.method_11010().method_26204()) + " at " + pos + " " + entity.method_11010() + ": "
                    + (client.field_1772.drawn.isEmpty() ? "no label" : String.join(" / ", client.field_1772.drawn)));
        });
    }

    private void guide() {
        class_3222 player = clientPlayer();
        class_1799 stack = player.method_5998(class_1268.MAIN_HAND);
        if (stack.isEmpty()) {
            throw new IllegalStateException(player.method_7334().getName() + " holds nothing");
        }
        stack.item().method_7836(client.world, client.field_1724, class_1268.MAIN_HAND);
        stack.item().method_7836(world, player, class_1268.MAIN_HAND);
        say(player.method_7334().getName() + " used " + class_7923.field_41178.idOf(stack.item()));
    }

    private void inventory(class_3222 player) {
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (!stack.isEmpty()) {
                List<class_2561> tooltip = new ArrayList<>();
                // The tooltip is asked for with a null context and a null type, where the game
                // passes both.
                stack.item().method_7851(stack, null, tooltip, null);
                say("slot " + slot + ": " + class_7923.field_41178.idOf(stack.item())
                        + tooltip.stream().map(line -> "\n  " + line.getString()).collect(Collectors.joining()));
            }
        }
        player.dropped.forEach(stack -> say("dropped: " + class_7923.field_41178.idOf(stack.item())));
    }

    // What the player's own game sends when it picks a skin as full set: the upload, then the closet selection.
    private void skin(class_3222 player, String file) throws IOException {
        Path path = ExternalSkinManager.folder().resolve(file);
        String name = path.getFileName().toString().replaceFirst("(?i)\\.png$", "");
        ServerPlayNetworking.receive(player, new SkinUploadPayload(name, Files.readAllBytes(path)));
        ServerPlayNetworking.receive(player, new ClosetActionPayload(player.blockPos(), OutfitSelection.set("skin:" + name).encode(), false));
        say(player.method_7334().getName() + " picked " + name);
    }

    private void command(String command) {
        class_3222 player = clientPlayer();
        try {
            server.dispatcher.execute(command, new class_2168(player));
        } catch (CommandSyntaxException e) {
            player.method_7353(class_2561.method_43470(e.getMessage()), false);
        }
    }

    private void report() {
        for (class_3222 player : server.method_3760().method_14571()) {
            String name = player.method_7334().getName();
            unseen(player.chat).forEach(message -> say(name + " chat: " + message.getString()));
            unseen(player.actionBar).forEach(message -> say(name + " action bar: " + message.getString()));
            List<class_8710> payloads = unseen(player.received);
            if (!payloads.isEmpty()) {
                say(name + "'s client, not run here, was sent: "
                        + payloads.stream().map(payload -> payload.method_56479().id().toString()).collect(Collectors.joining(", ")));
            }
        }
        if (client.currentScreen != null) {
            class_332 context = new class_332();
            client.currentScreen.method_25394(context, 0, 0, 0.0F);
            say(client.currentScreen.getClass().getSimpleName() + ": " + String.join(" | ", context.drawn));
        }
    }

    private <T> List<T> unseen(List<T> list) {
        int from = printed.getOrDefault(list, 0);
        printed.put(list, list.size());
        return List.copyOf(list.subList(from, list.size()));
    }

    private void say(String line) {
        out.append(line).append('\n');
    }

    public String flush() {
        String text = out.toString();
        out.setLength(0);
        return text;
    }
}
