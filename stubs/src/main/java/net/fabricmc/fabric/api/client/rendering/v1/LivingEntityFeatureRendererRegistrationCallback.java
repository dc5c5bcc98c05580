// Stand-in for Fabric API's LivingEntityFeatureRendererRegistrationCallback: fired for each entity renderer; its helper adds feature layers.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1309;
import net.minecraft.class_3887;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_922;

public interface LivingEntityFeatureRendererRegistrationCallback {
    Event<LivingEntityFeatureRendererRegistrationCallback> EVENT = new Event<>();

    /**
     * entityType is a plain Object here; Fabric passes an EntityType.
     */
    void registerRenderers(Object entityType, class_922<?, ?> entityRenderer, RegistrationHelper registrationHelper, class_5617.class_5618 context);

    final class RegistrationHelper {
        private final class_922<?, ?> renderer;

        public RegistrationHelper(class_922<?, ?> renderer) {
            this.renderer = renderer;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T extends class_1309> void register(class_3887<T, ? extends class_583<T>> featureRenderer) {
            ((List) renderer.features).add(featureRenderer);
        }
    }
}
