// Stand-in for Fabric API's ItemGroupEvents: one event per creative tab, whose listeners add entries.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1792;
import net.minecraft.class_7706;

public final class ItemGroupEvents {
    private static final Map<class_7706, Event<ModifyEntries>> EVENTS = new HashMap<>();

    public static Event<ModifyEntries> modifyEntriesEvent(class_7706 group) {
        return EVENTS.computeIfAbsent(group, key -> new Event<>());
    }

    public interface ModifyEntries {
        void modifyEntries(Entries entries);
    }

    public static final class Entries {
        public final List<class_1792> items = new ArrayList<>();

        /**
         * Takes only an Item and just records it; Fabric's entries accept any item-convertible.
         */
        public void method_45421(class_1792 item) {
            items.add(item);
        }
    }
}
