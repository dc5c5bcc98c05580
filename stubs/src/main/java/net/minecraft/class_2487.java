// Stand-in for Minecraft's NbtCompound (class_2487): strings by key; a missing key reads "".
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2487 {
    private final Map<String, String> strings = new HashMap<>();

    public void method_10582(String key, String value) {
        strings.put(key, value);
    }

    public String method_10558(String key) {
        return strings.getOrDefault(key, "");
    }
}
