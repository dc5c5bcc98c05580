// Stand-in for Minecraft's BlockStateParticleEffect (class_2388).
package net.minecraft;

public record class_2388(class_2398 type, class_2680 state) {
}
