/*
 * A guide item that opens a client-side screen when used and shows two translated tooltip lines.
 * The screen class is loaded by name, so this item holds no compile-time reference to client code.
 */
package com.example.bodycloset;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

public class ClosetGuideItem extends class_1792 {
	public ClosetGuideItem(class_1792.class_1793 properties) {
		super(properties);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);
		if (level.field_9236) {
			// The screen opens only where field_9236 is set; server-side use just returns the
			// stack.
			openGuideScreen();
		}
		// The stack is returned as-is, so using the guide never consumes it.
		return class_1271.method_29237(stack, level.field_9236);
	}

	private void openGuideScreen() {
		try {
			// `open` must be a public static no-arg method, since it is invoked with a null
			// receiver. InvocationTargetException is also a ReflectiveOperationException, so
			// errors thrown inside `open` are swallowed too.
			Class<?> screensClass = Class.forName("com.example.bodycloset.client.ClientGuideScreens");
			screensClass.getMethod("open").invoke(null);
		} catch (ReflectiveOperationException ignored) {
			// Client class unavailable; nothing to open.
		}
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
		// Each line is a translation key with its own formatting constant applied.
		tooltip.add(class_2561.method_43471("item.bodycloset.closet_guide.tooltip").method_27692(class_124.field_1080));
		tooltip.add(class_2561.method_43471("item.bodycloset.closet_guide.tooltip_use").method_27692(class_124.field_1062));
	}
}
