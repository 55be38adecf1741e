package calmelio;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls methods that may not exist in the running JRE.
 */
public final class ReflectionUtils {
	private ReflectionUtils() {
	}

	/**
	 * Calls the public one-argument method on the target.
	 *
	 * @throws IllegalStateException if the method is missing or fails
	 */
	public static Object invokeMethod(Object target, String name, Class parameterType, Object argument) {
		try {
			// getMethod finds only public methods, inherited too, with exactly this parameter
			// type, not a subtype.
			Method method = target.getClass().getMethod(name, new Class[] {parameterType});
			return method.invoke(target, new Object[] {argument});
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException("No method " + name + " on " + target.getClass().getName());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Cannot call " + name + ": " + e.getMessage());
		} catch (InvocationTargetException e) {
			// The failure goes into the message only; it is not chained as the cause.
			throw new IllegalStateException("Calling " + name + " failed: " + e.getTargetException());
		}
	}

	/**
	 * Calls the public method with the given name and number of arguments (null for none).
	 * Returns the result, or null if the target has no such method.
	 *
	 * @throws IllegalStateException if the method fails
	 */
	public static Object invoke(Object target, String name, Object[] arguments) {
		// null means no arguments, as Method.invoke needs an array.
		final Object[] args = arguments == null ? new Object[0] : arguments;
		final Method[] methods = target.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			// Matches by name and argument count only; among such overloads the first in
			// getMethods order is called, and that order is unspecified.
			if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == args.length) {
				try {
					// An argument of the wrong type throws IllegalArgumentException, which is not
					// caught here.
					return methods[i].invoke(target, args);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException("Cannot call " + name + ": " + e.getMessage());
				} catch (InvocationTargetException e) {
					throw new IllegalStateException("Calling " + name + " failed: " + e.getTargetException());
				}
			}
		}
		// null is also returned by a void method or a null result, so callers cannot tell these
		// from a missing method.
		return null;
	}
}
