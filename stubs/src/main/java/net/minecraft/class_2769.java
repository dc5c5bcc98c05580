// Stand-in for Minecraft's Property (class_2769): a named block-state property and its values, the first being the default.
package net.minecraft;

import java.util.List;

public class class_2769<T> {
    private final String name;
    private final List<T> values;

    public class_2769(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String name() {
        return name;
    }

    public List<T> values() {
        return values;
    }
}
