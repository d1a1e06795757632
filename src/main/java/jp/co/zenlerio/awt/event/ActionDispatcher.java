/*
 * Forwards each action event to the target's public method named actionPerformed plus the suffix,
 * found once by reflection; construction fails with IllegalArgumentException when that method is
 * absent.
 */
package jp.co.zenlerio.awt.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

public class ActionDispatcher extends Dispatcher
	implements ActionListener {

	private Method performed;

	public ActionDispatcher(Object target, String suffix) {
		super(target, suffix, ActionEvent.class);
		performed = fetchMethod("actionPerformed");
		check(performed != null);
	}

	public void actionPerformed(ActionEvent e) {
		invokeMethod(performed, e);
	}
}
