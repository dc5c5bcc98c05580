// Stand-in for Minecraft's World (class_1937): block states and block entities by position, and scheduled block ticks.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1937 implements class_1922 {
    public final boolean field_9236;
    protected final Map<class_2338, class_2680> states = new LinkedHashMap<>();
    protected final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    protected long time;

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    // The same block keeps its block entity; another block drops it and makes its own if it provides one.
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        states.put(pos, state);
        class_2586 entity = blockEntities.get(pos);
        if (entity != null && old.method_26204() == state.method_26204()) {
            entity.state = state;
        } else {
            blockEntities.remove(pos);
            if (state.method_26204() instanceof class_2343 provider && (entity = provider.method_10123(pos, state)) != null) {
                entity.field_11863 = this;
                blockEntities.put(pos, entity);
            }
        }
        method_8413(pos, old, state, flags);
        // Always true, ignoring flags; Minecraft returns false for an unchanged state and uses
        // flags to notify neighbours.
        return true;
    }

    // Tells the clients' renderers that the block changed: they read block entities afresh when they draw.
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, block, time + delay));
    }

    public Map<class_2338, class_2586> blockEntities() {
        return blockEntities;
    }

    protected record ScheduledTick(class_2338 pos, class_2248 block, long due) {
    }
}
