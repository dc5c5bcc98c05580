// Stand-in for Minecraft's Random (class_5819): the closet's scheduled tick draws no random number.
package net.minecraft;

public interface class_5819 {
}
