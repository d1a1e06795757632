/*
 * Relays item state changes to the target's public itemStateChanged method plus the suffix;
 * construction throws IllegalArgumentException carrying the suffix when that method is missing.
 */
package jp.co.zenlerio.awt.event;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Method;

public class ItemDispatcher extends Dispatcher
	implements ItemListener {

	private Method changed;

	public ItemDispatcher(Object target, String suffix) {
		super(target, suffix, ItemEvent.class);
		changed = fetchMethod("itemStateChanged");
		check(changed != null);
	}

	public void itemStateChanged(ItemEvent e) {
		invokeMethod(changed, e);
	}
}
