// Stand-in for Minecraft's RegistryWrapper (class_7225): the NBT code's look-up of registries, which closets never use.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
