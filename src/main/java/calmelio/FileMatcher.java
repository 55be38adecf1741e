package calmelio;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter of a file chooser that can be offered in a filter list; it is shown by its
 * description.
 */
public abstract class FileMatcher extends FileFilter {

	/**
	 * A filter list shows the filter by its description.
	 */
	public String toString() {
		return getDescription();
	}
}
