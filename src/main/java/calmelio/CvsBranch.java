package calmelio;

/**
 * A tag or branch of the repository: its name and the revision it stands for.
 */
public interface CvsBranch {

	/**
	 * The tag or branch name.
	 */
	String getName();

	/** The revision number, or <code>null</code> when the tag has none (a branch without own revision). */
	String getRevision();
}
