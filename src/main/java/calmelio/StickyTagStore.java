package calmelio;

/**
 * Gives the sticky tag of working-copy directories (the content of their CVS/Tag file).
 */
public interface StickyTagStore {

	/**
	 * The raw sticky tag of <code>directory</code>: "T" and a branch tag, "N" and a non-branch tag,
	 * "D" and a date; <code>null</code> if the directory has none.
	 */
	String getStickyTag(CvsPathRoot directory);
}
