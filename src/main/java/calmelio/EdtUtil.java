package calmelio;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

/**
 * Helpers for the event dispatch thread (EDT): checks that code runs on it, and ways to hand work
 * over to it.
 */
public final class EdtUtil {

	private static boolean initialized;

	private EdtUtil() {
	}

	/**
	 * Installs, once, a default handler for uncaught exceptions, so throwables escaping from the
	 * EDT (or any other thread without a handler) are passed to the global exception handler.
	 * Later calls do nothing.
	 */
	public static synchronized void initialize() {
		if (initialized) {
			return;
		}
		// Set before the check, so later calls return even when another handler was already there.
		initialized = true;
		// A handler installed earlier by anyone else is kept.
		if (Thread.getDefaultUncaughtExceptionHandler() == null) {
			Thread.setDefaultUncaughtExceptionHandler(new EdtExceptionHandler());
		}
	}

	/**
	 * Fails with a {@link ValidationException} unless the current thread is the EDT.
	 */
	public static void assertEventThread() {
		Checks.check(SwingUtilities.isEventDispatchThread(),
		             "Must be called in the event dispatch thread, not in " + Thread.currentThread().getName());
	}

	/**
	 * Queues the runnable on the EDT; it runs later even when called on the EDT.
	 */
	public static void invokeLater(Runnable runnable) {
		SwingUtilities.invokeLater(runnable);
	}

	/**
	 * Runs the runnable now when called on the EDT, otherwise queues it there.
	 */
	public static void run(Runnable runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			// On the EDT this runs before returning, unlike invokeLater, so the caller sees its
			// effects at once.
			runnable.run();
		} else {
			SwingUtilities.invokeLater(runnable);
		}
	}

	/**
	 * Runs the runnable on the EDT and returns when it has finished. On the EDT it runs at once.
	 * Runtime exceptions and errors thrown by the runnable are thrown again here.
	 */
	public static void invokeAndWait(Runnable runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			// Run directly, because SwingUtilities.invokeAndWait throws an Error when called on
			// the EDT.
			runnable.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(runnable);
		} catch (InterruptedException ex) {
			// Restores the interrupt flag that the wait cleared, so callers further up can still
			// see it.
			Thread.currentThread().interrupt();
			throw new IllegalStateException("Interrupted while waiting for the event dispatch thread");
		} catch (InvocationTargetException ex) {
			Throwable cause = ex.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			// Checked throwables can't be rethrown here and only keep their text in the new
			// exception.
			throw new IllegalStateException(String.valueOf(cause));
		}
	}

	/**
	 * Creates the factory's object on the EDT, waiting for it, and returns it.
	 */
	public static Object runAndGet(ComponentFactory2 factory) {
		EdtCall call = new EdtCall(factory);
		invokeAndWait(call);
		return call.getResult();
	}

	/**
	 * Returns a proxy implementing all interfaces of the target that performs each call on the
	 * target on the EDT, waiting for it (see {@link #invokeAndWait(Runnable)}). The methods of
	 * Object are answered by the target directly.
	 */
	public static Object wrap(Object target) {
		Collection interfaces = new ArrayList();
		// getInterfaces lists only the directly declared interfaces, so the superclasses are
		// walked as well.
		for (Class type = target.getClass(); type != null; type = type.getSuperclass()) {
			Class[] declared = type.getInterfaces();
			for (int i = 0; i < declared.length; i++) {
				// Proxy.newProxyInstance rejects an interface that is listed twice.
				if (!interfaces.contains(declared[i])) {
					interfaces.add(declared[i]);
				}
			}
		}
		// The target's class loader must be able to see every collected interface.
		return Proxy.newProxyInstance(target.getClass().getClassLoader(),
		                              (Class[]) interfaces.toArray(new Class[interfaces.size()]),
		                              new EdtProxyHandler(target));
	}
}
