// Stand-in for Minecraft's CommandManager (class_2170).
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;

public final class class_2170 {
    public static CommandDispatcher.Literal<class_2168> method_9247(String name) {
        return new CommandDispatcher.Literal<>(name);
    }
}
