package calmelio;

import java.io.File;

/**
 * The order in which the files of a directory and its CVS entries are walked side by side.
 */
interface EntryOrder {

	/**
	 * @return a negative value if the file comes before the entry, 0 if both stand for the same
	 *         name, a positive value otherwise
	 */
	int compare(File file, CvsEntry entry);
}
