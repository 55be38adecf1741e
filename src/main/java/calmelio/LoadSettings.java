package calmelio;

import java.util.List;

/**
 * What an {@link AsyncLoader} compares, the lines of the two sides once they are there, and where
 * the changes it finds go.
 */
public interface LoadSettings {

	/**
	 * Whether there is content to compare.
	 */
	boolean isValid();

	/**
	 * Whether the content is complete, so its comparison is worth computing.
	 */
	boolean isReady();

	/**
	 * The lines (Strings) of the left side as they are now.
	 */
	List getLeftLines();

	/**
	 * The lines (Strings) of the right side as they are now, like the left side.
	 */
	List getRightLines();

	/**
	 * Shows the changes (a List of {@link DiffHunk}s) of the lines; an empty list shows none.
	 */
	void setChanges(List changes);
}
