package calmelio;

/**
 * Creates the {@link FileComparator} for a "FileComparator" element of the settings file.
 */
final class FileComparatorFactory implements ContentFactory {

	public Content create() {
		// A fresh comparator with the pattern "*"; readFrom fills in the rest.
		return new FileComparator();
	}
}
