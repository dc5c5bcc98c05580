// Stand-in for Minecraft's BlockState (class_2680): a block and its property values; rotate and mirror go through the block.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Object> values;

    class_2680(class_2248 block, Map<class_2769<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public class_2248 method_26204() {
        return block;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("No property " + property.name() + " in " + this);
        }
        return (T) values.get(property);
    }

    public <T, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        method_11654(property);
        Map<class_2769<?>, Object> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        // This always makes a new instance, even when the value is unchanged; Minecraft returns
        // the one shared state for each combination, so == comparisons that hold in the game fail
        // here.
        return new class_2680(block, changed);
    }

    public class_2680 method_26186(class_2470 rotation) {
        return block.method_9598(this, rotation);
    }

    public class_2680 mirror(class_2415 mirror) {
        return block.method_9569(this, mirror);
    }

    public class_265 outlineShape(class_1922 world, class_2338 pos) {
        return block.method_9530(this, world, pos, null);
    }

    public class_1269 onUse(class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return block.method_55766(this, world, pos, player, hit);
    }

    public class_9062 onUseWithItem(class_1799 stack, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return block.method_55765(stack, this, world, pos, player, hand, hit);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        values.forEach((property, value) -> text.append(text.length() == 0 ? "" : ",").append(property.name()).append('=').append(value));
        return "[" + text + "]";
    }
}
