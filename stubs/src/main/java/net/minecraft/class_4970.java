// Stand-in for Minecraft's AbstractBlock (class_4970): the block settings.
package net.minecraft;

public abstract class class_4970 {
    // Strength, sound and opacity shape the game's physics and lighting, which nothing here runs.
    public static class class_2251 {
        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_9629(float hardness, float resistance) {
            return this;
        }

        public class_2251 method_9626(class_2498 sounds) {
            return this;
        }

        public class_2251 method_22488() {
            return this;
        }
    }
}
