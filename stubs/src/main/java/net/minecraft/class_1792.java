// Stand-in for Minecraft's Item (class_1792): use and tooltip, and the item settings.
package net.minecraft;

import java.util.List;

public class class_1792 {
    public class_1792(class_1793 settings) {
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return new class_1271<>(class_1269.PASS, user.method_5998(hand));
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    // Rarity only colours an item's name in the game.
    public static class class_1793 {
        public class_1793 method_7894(class_1814 rarity) {
            return this;
        }
    }

    public interface class_9635 {
    }
}
