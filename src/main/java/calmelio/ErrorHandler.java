package calmelio;

/**
 * Receives the errors found while reading a description.
 */
public interface ErrorHandler {

	/**
	 * Called with each error found; the handler decides what happens next.
	 */
	void onError(DescriptionException ex);
}
