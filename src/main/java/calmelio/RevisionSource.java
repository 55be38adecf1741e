package calmelio;

/**
 * Where the revisions of a view come from.
 */
public interface RevisionSource {

	/**
	 * The repository the revisions are read from; see RevisionRepository.isAvailable.
	 */
	RevisionRepository getRepository();
}
