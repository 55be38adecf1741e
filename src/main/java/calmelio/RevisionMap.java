package calmelio;

/**
 * Selects files by their status.
 */
public interface RevisionMap {

	/**
	 * True for a status whose files are selected.
	 */
	boolean accepts(FileStatus2 status);
}
