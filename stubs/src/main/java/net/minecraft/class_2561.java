// Stand-in for Minecraft's Text (class_2561): literal or translatable text with arguments and formatting.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class class_2561 {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_124> formatting = new ArrayList<>();

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null, new Object[0]);
    }

    public static class_2561 method_43471(String key) {
        return method_43469(key);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args);
    }

    public class_2561 method_27692(class_124 formatting) {
        this.formatting.add(formatting);
        return this;
    }

    public class_2561 method_27695(class_124... formatting) {
        this.formatting.addAll(Arrays.asList(formatting));
        return this;
    }

    public class_2561 method_27661() {
        class_2561 copy = new class_2561(literal, key, args);
        copy.formatting.addAll(formatting);
        return copy;
    }

    public List<class_124> formatting() {
        return formatting;
    }

    // The text as a player reads it: keys resolved through the loaded language, %s filled with the arguments.
    public String getString() {
        if (key == null) {
            return literal;
        }
        Object[] resolved = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        // Unlike Minecraft, which parses the %s and %1$s placeholders itself, this uses
        // String.format, so other format specifiers are applied and a bad pattern throws instead
        // of falling back.
        return String.format(LANGUAGE.getOrDefault(key, key), resolved);
    }

    public static void loadLanguage(InputStream json) {
        Map<String, String> entries = new Gson().fromJson(new InputStreamReader(json, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType());
        LANGUAGE.putAll(entries);
    }
}
