/*
 * Orders ActiveItemProvider objects by title via Comparison.compareNullSafe; the owner passed to
 * the package constructor is ignored.
 */
package calmelio;

import java.util.Comparator;

final class TitleComparator implements Comparator {
	private TitleComparator() {
	}

	public int compareTitles(ActiveItemProvider a, ActiveItemProvider b) {
		return Comparison.compareNullSafe((Comparable) a.getTitle(), (Comparable) b.getTitle());
	}

	public int compare(Object o1, Object o2) {
		return compareTitles((ActiveItemProvider) o1, (ActiveItemProvider) o2);
	}

	TitleComparator(ActiveItemList owner) {
		this();
	}
}
