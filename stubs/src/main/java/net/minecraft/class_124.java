// Stand-in for Minecraft's Formatting (class_124): the colours and styles that the mod applies to text.
package net.minecraft;

public enum class_124 {
    field_1062,
    field_1063,
    field_1064,
    field_1065,
    field_1067,
    field_1068,
    field_1074,
    field_1075,
    field_1076,
    field_1080
}
