/*
 * Routes focus gained and lost events to the target's public focusGained and focusLost methods
 * ending in the suffix. Either handler may be absent and is then skipped, but at least one must
 * exist.
 */
package jp.co.zenlerio.awt.event;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Method;

public class FocusDispatcher extends Dispatcher
	implements FocusListener {

	private Method gained;
	private Method lost;

	public FocusDispatcher(Object target, String suffix) {
		super(target, suffix, FocusEvent.class);
		gained = fetchMethod("focusGained");
		lost = fetchMethod("focusLost");
		check(gained != null || lost != null);
	}

	public void focusGained(FocusEvent e) {
		invokeMethod(gained, e);
	}

	public void focusLost(FocusEvent e) {
		invokeMethod(lost, e);
	}
}
