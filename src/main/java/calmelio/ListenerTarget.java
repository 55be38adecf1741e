package calmelio;

/**
 * Receives the completion of a running operation, from 0.0 to 1.0.
 */
public interface ListenerTarget {

	/**
	 * Completion as a fraction, so 0.5 means half done.
	 */
	void report(double completion);
}
