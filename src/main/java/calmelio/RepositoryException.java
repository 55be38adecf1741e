package calmelio;

/**
 * Thrown when a repository profile cannot be used: it is incomplete, or its server cannot be
 * reached.
 */
public class RepositoryException extends Exception {
	/**
	 * Without a message; callers that wrap it supply their own text.
	 */
	public RepositoryException() {
		super();
	}

	public RepositoryException(String message) {
		super(message);
	}
}
