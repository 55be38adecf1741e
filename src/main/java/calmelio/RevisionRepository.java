package calmelio;

/**
 * The repository a {@link RevisionSource} reads from.
 */
public interface RevisionRepository {

	/**
	 * Whether the repository can be reached now.
	 */
	boolean isAvailable();
}
