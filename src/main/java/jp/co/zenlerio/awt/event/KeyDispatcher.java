/*
 * Forwards key pressed, typed and released events to target methods named keyPressed, keyTyped or
 * keyReleased followed by the suffix, each looked up once here; an absent handler is skipped when
 * its event arrives.
 */
package jp.co.zenlerio.awt.event;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Method;

public class KeyDispatcher extends Dispatcher
	implements KeyListener {

	private Method pressed;
	private Method typed;
	private Method released;

	public KeyDispatcher(Object target, String suffix) {
		super(target, suffix, KeyEvent.class);
		pressed = fetchMethod("keyPressed");
		typed = fetchMethod("keyTyped");
		released = fetchMethod("keyReleased");
		// Any one of the three handlers is enough; with none, the suffix is thrown back in an
		// IllegalArgumentException.
		check(pressed != null || typed != null || released != null);
	}

	public void keyPressed(KeyEvent e) {
		invokeMethod(pressed, e);
	}

	public void keyTyped(KeyEvent e) {
		invokeMethod(typed, e);
	}

	public void keyReleased(KeyEvent e) {
		invokeMethod(released, e);
	}
}
