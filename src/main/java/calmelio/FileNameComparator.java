package calmelio;

import java.io.File;

/**
 * Orders a file and a CVS entry by their names, compared through {@link TextNormalizer}.
 */
final class FileNameComparator implements EntryOrder {

	/**
	 * The result is negative, zero or positive as the file's name sorts before, equal to or after
	 * the entry's name.
	 */
	public int compare(File file, CvsEntry entry) {
		return TextNormalizer.compare(file.getName(), entry.getName());
	}
}
