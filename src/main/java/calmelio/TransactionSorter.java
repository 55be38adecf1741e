package calmelio;

import java.util.Comparator;

/**
 * Orders the files of the transactions window ({@link RevisionChange}) by path.
 */
final class TransactionSorter implements Comparator {
	public int compare(Object o1, Object o2) {
		// Plain String order, which is case-sensitive; equal paths compare as 0.
		return ((RevisionChange) o1).getFile().getPath().compareTo(((RevisionChange) o2).getFile().getPath());
	}
}
