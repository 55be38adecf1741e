package calmelio;

/**
 * The help search database could not be built.
 */
public class SearchIndexException extends Exception {
	/**
	 * Wraps the failure that stopped the build; the cause carries the detail.
	 */
	public SearchIndexException(Throwable cause) {
		super(cause);
	}
}
