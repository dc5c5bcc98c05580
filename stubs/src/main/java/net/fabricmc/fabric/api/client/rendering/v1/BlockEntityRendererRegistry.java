// Stand-in for Fabric API's BlockEntityRendererRegistry: the renderer factory of each block-entity type.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;
import net.minecraft.class_827;

public final class BlockEntityRendererRegistry {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new HashMap<>();

    public static <E extends class_2586> void register(class_2591<? extends E> type, class_5614<E> factory) {
        FACTORIES.put(type, factory);
    }

    @SuppressWarnings("unchecked")
    public static class_827<class_2586> create(class_2591<?> type) {
        class_5614<class_2586> factory = (class_5614<class_2586>) FACTORIES.get(type);
        // create has no Fabric counterpart, and an unregistered type gives null.
        return factory == null ? null : factory.create(new class_5614.class_5615());
    }
}
