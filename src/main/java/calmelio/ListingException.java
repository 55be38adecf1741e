package calmelio;

/**
 * Thrown when a repository directory can't be listed or the listing was cancelled.
 */
public class ListingException extends Exception {
	/**
	 * Carries only a message; a cancel's cause is not kept.
	 */
	public ListingException(String message) {
		super(message);
	}
}
