package calmelio;

/**
 * Receives the values a running command produces, one at a time.
 */
public interface ValueListener {

	/**
	 * Called once for each value, as the command produces it.
	 */
	void handle(Object value);
}
