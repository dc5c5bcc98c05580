// Stand-in for Minecraft's BlockHitResult (class_3965): the host aims at whole blocks, so none is passed.
package net.minecraft;

public interface class_3965 {
}
