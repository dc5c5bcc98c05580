// Stand-in for Minecraft's EntityRendererFactory (class_5617): its context hands out model parts.
package net.minecraft;

public interface class_5617 {
    final class class_5618 {
        public class_630 method_32167(String layer) {
            return new class_630(layer);
        }
    }
}
