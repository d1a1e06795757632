package jp.co.zenlerio.awt.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

/**
 * Forwards ActionEvent to the target's public method named "actionPerformed" plus the suffix; the
 * constructor throws IllegalArgumentException if that method is absent.
 */
public class ActionDispatcher extends Dispatcher
	implements ActionListener {

	private Method performed;
	/**
	 * Cached on first use and shared by every instance; the check-then-assign is not synchronized.
	 */
	static Class actionEventClass;

	public ActionDispatcher(Object target, String suffix) {
		super(target, suffix, actionEventClass != null ? actionEventClass :
			                (actionEventClass = loadClass("java.awt.event.ActionEvent")));
		performed = fetchMethod("actionPerformed");
		check(performed != null);
	}

	public void actionPerformed(ActionEvent e) {
		invokeMethod(performed, e);
	}

	static Class loadClass(String c) {
		try {
			return Class.forName(c);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
