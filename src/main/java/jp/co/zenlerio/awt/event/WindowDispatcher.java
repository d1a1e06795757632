/*
 * Maps all seven window events onto target methods named after the listener method plus the
 * suffix, so a target can handle only the events it cares about. Each method is resolved once in
 * the constructor and kept in its own field. An event whose handler was not found is ignored,
 * because the invoke helper returns on a null method.
 */
package jp.co.zenlerio.awt.event;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Method;

public class WindowDispatcher extends Dispatcher
	implements WindowListener {

	private Method opened;
	private Method closing;
	private Method closed;
	private Method iconified;
	private Method deiconified;
	private Method activated;
	private Method deactivated;

	public WindowDispatcher(Object target, String suffix) {
		super(target, suffix, WindowEvent.class);
		// The lookups are independent; a missing one leaves its field null rather than failing.
		opened = fetchMethod("windowOpened");
		closing = fetchMethod("windowClosing");
		closed = fetchMethod("windowClosed");
		iconified = fetchMethod("windowIconified");
		deiconified = fetchMethod("windowDeiconified");
		activated = fetchMethod("windowActivated");
		deactivated = fetchMethod("windowDeactivated");
		// Construction fails only when none of the seven handlers exists, which catches a wrong
		// suffix or a method that is not public.
		check(opened != null || closing != null || closed != null ||
			  iconified != null || deiconified != null || activated != null || deactivated != null);
	}

	public void windowOpened(WindowEvent e) {
		invokeMethod(opened, e);
	}

	public void windowClosing(WindowEvent e) {
		invokeMethod(closing, e);
	}

	public void windowClosed(WindowEvent e) {
		invokeMethod(closed, e);
	}

	public void windowIconified(WindowEvent e) {
		invokeMethod(iconified, e);
	}

	public void windowDeiconified(WindowEvent e) {
		invokeMethod(deiconified, e);
	}

	public void windowActivated(WindowEvent e) {
		invokeMethod(activated, e);
	}

	public void windowDeactivated(WindowEvent e) {
		invokeMethod(deactivated, e);
	}
}
