package calmelio;

/**
 * A debug channel: messages given to {@link #log(Object)} are written only while the channel is
 * enabled; errors are always written.
 */
public interface LogChannel {

	boolean isEnabled();

	void log(Object message);

	void log(Object message, Throwable cause);

	/**
	 * Written even while the channel is disabled, unlike both log methods.
	 */
	void error(Object message, Throwable cause);
}
