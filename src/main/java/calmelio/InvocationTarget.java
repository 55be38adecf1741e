package calmelio;

/**
 * Receives a value handed on later by a {@link DeferredInvocation} on the event thread.
 */
public interface InvocationTarget {
	/**
	 * Called on the event thread, so Swing components may be touched.
	 */
	void setValue(boolean value);
}
