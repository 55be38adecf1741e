package calmelio;

import java.util.Comparator;

/**
 * Compares CVS entries by name through {@link TextNormalizer}.
 */
final class EntryNameComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		// Throws ClassCastException unless both objects are CvsEntry instances.
		return TextNormalizer.compare(((CvsEntry) o1).getName(), ((CvsEntry) o2).getName());
	}
}
