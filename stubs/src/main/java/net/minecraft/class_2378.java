// Stand-in for Minecraft's Registry (class_2378): id -> value, in registration order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        // A repeated id overwrites here; the game's registry throws instead.
        registry.entries.put(id, entry);
        return entry;
    }

    public Map<class_2960, T> entries() {
        return entries;
    }

    public class_2960 idOf(T value) {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
