package jp.co.zenlerio.awt.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection base: binds listener callbacks to public target methods named prefix + suffix that
 * take exactly one argument of the event class.
 */
public abstract class Dispatcher {
	protected Object target;
	protected String suffix;
	protected Class clazz;
	protected Class[] args;

	public Dispatcher(Object target, String suffix, Class arg) {
		this.target = target;
		this.suffix = suffix;
		clazz = target.getClass();
		args = new Class[] { arg	};
	}

	protected Method fetchMethod(String prefix) {
		try {
			// getMethod finds only public methods, inherited ones included, so private or
			// package-private handlers are never found. A public one of a class that is not
			// public is made accessible, or invoking it would fail.
			Method method = clazz.getMethod(prefix + suffix, args);
			method.setAccessible(true);
			return method;
		}
		catch (NoSuchMethodException e) {
			return null;
		}
	}

	protected void check(boolean fine) {
		if (!fine) {
			throw new IllegalArgumentException(suffix);
		}
	}

	/**
	 * A null method is a silent no-op. Unchecked exceptions and Errors thrown by the handler are
	 * rethrown; checked ones are dropped.
	 */
	protected void invokeMethod(Method method, Object arg) {
		try {
			if (method == null) {
				return;
			}
			method.invoke(target, arg);
		}
		catch (IllegalAccessException e) {
			// not fault
		}
		catch (InvocationTargetException e) {
			Throwable t = e.getTargetException();
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			}
			if (t instanceof Error) {
				throw (Error) t;
			}
			// not fault
		}
	}
}
