// Stand-in for Minecraft's ButtonWidget (class_4185): a label and what pressing it does.
package net.minecraft;

import java.util.function.Consumer;

public class class_4185 {
    private final class_2561 message;
    private final Consumer<class_4185> onPress;

    private class_4185(class_2561 message, Consumer<class_4185> onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, Consumer<class_4185> onPress) {
        return new class_7840(new class_4185(message, onPress));
    }

    public String label() {
        return message.getString();
    }

    public void press() {
        onPress.accept(this);
    }

    public static final class class_7840 {
        private final class_4185 button;

        private class_7840(class_4185 button) {
            this.button = button;
        }

        // Where the button sits on screen; nothing is laid out here.
        public class_7840 method_46434(int x, int y, int width, int height) {
            return this;
        }

        public class_4185 method_46431() {
            return button;
        }
    }
}
