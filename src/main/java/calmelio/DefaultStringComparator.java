package calmelio;

import java.util.Comparator;

/**
 * Orders strings first ignoring case, then exactly (see {@link Comparison#compareStrings}).
 */
final class DefaultStringComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		// Throws ClassCastException if either argument is not a String.
		return Comparison.compareStrings((String) o1, (String) o2);
	}
}
