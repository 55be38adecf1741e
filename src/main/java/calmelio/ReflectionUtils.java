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
			Method method = target.getClass().getMethod(name, new Class[] {parameterType});
			return method.invoke(target, new Object[] {argument});
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException("No method " + name + " on " + target.getClass().getName());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Cannot call " + name + ": " + e.getMessage());
		} catch (InvocationTargetException e) {
			throw new IllegalStateException("Calling " + name + " failed: " + e.getTargetException());
		}
	}
}
