package calmelio;

/**
 * Static helpers for null-safe equality and comparison.
 */
public final class CompareUtil {

	private CompareUtil() {
	}

	public static boolean areEqual(Object o1, Object o2) {
		return o1 == null ? o2 == null : o1.equals(o2);
	}

	/**
	 * Orders null before non-null.
	 * @return 0 if both or neither are null
	 */
	public static int compareNulls(Object o1, Object o2) {
		if (o1 == null) {
			return o2 == null ? 0 : -1;
		}
		// Both non-null also gives 0, so the caller still has to compare the values.
		return o2 == null ? 1 : 0;
	}

	public static int compareStrings(String s1, String s2) {
		// Neither string may be null: String.compareTo throws NullPointerException.
		return s1.compareTo(s2);
	}

	/**
	 * @return the result, negated for descending order
	 */
	public static int applyOrder(int result, boolean ascending) {
		return ascending ? result : -result;
	}
}
