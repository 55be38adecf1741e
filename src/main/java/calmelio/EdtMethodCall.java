package calmelio;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runnable that makes one method call and keeps its result or the exception it threw; used by
 * {@link EdtProxyHandler}.
 */
final class EdtMethodCall implements Runnable {

	private final Object target;
	private final Method method;
	private final Object[] args;
	private Object result;
	private Throwable failure;

	EdtMethodCall(Object target, Method method, Object[] args) {
		this.target = target;
		this.method = method;
		this.args = args;
	}

	public void run() {
		try {
			result = method.invoke(target, args);
		} catch (InvocationTargetException ex) {
			// Unwrapped, so the caller gets the exception the method itself threw.
			failure = ex.getCause();
		} catch (IllegalAccessException ex) {
			// Other exceptions of invoke, such as IllegalArgumentException, leave run directly.
			failure = ex;
		}
	}

	/**
	 * The result of the call; throws what the call threw.
	 */
	Object getResult() throws Throwable {
		if (failure != null) {
			throw failure;
		}
		return result;
	}
}
