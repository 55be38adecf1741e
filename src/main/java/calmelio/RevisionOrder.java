package calmelio;

import java.util.StringTokenizer;

import javax.swing.Icon;

/**
 * An order of revisions for a table column, with the column's name, the text and icon of each
 * revision, and the comparisons shared by revision columns.
 */
public abstract class RevisionOrder {

	/** The name of the column sorted by this order. */
	public abstract String getSortName();

	/** The text shown for <code>revision</code>. */
	public abstract String nameOf(Revision revision);

	/** Compares two revisions in this order. */
	public abstract int compare(Revision first, Revision second);

	/** The icon shown for <code>revision</code>. */
	public abstract Icon iconFor(Revision revision);

	/**
	 * Compares the number of parts of two revision numbers, so trunk revisions ("1.4") come
	 * before branch revisions ("1.4.2.1"); a missing revision comes first.
	 */
	public static int compareNumbers(Revision first, Revision second) {
		if (first == null || second == null) {
			// Two nulls compare equal; a single null sorts first.
			return first == second ? 0 : (first == null ? -1 : 1);
		}
		// Only the part count matters, so "1.4" and "1.9" compare equal.
		return compareInts(parts(first.getId()).length, parts(second.getId()).length);
	}

	/**
	 * Compares two revision numbers part by part, numerically ("1.9" before "1.10").
	 */
	public static int compareBranches(Revision first, Revision second) {
		if (first == null || second == null) {
			return first == second ? 0 : (first == null ? -1 : 1);
		}
		int[] a = parts(first.getId());
		int[] b = parts(second.getId());
		// Shared leading parts are compared first: "1.9" against "1.10" differ at 9 < 10.
		for (int i = 0; i < a.length && i < b.length; i++) {
			if (a[i] != b[i]) {
				return compareInts(a[i], b[i]);
			}
		}
		return compareInts(a.length, b.length);
	}

	/** Returns the comparison result for ascending order, negated for descending order. */
	public static int applyDirection(int comparison, boolean ascending) {
		return ascending ? comparison : -comparison;
	}

	private static int compareInts(int a, int b) {
		return a < b ? -1 : (a == b ? 0 : 1);
	}

	/** The numeric parts of a revision number; parts that are not numbers count as 0. */
	private static int[] parts(String id) {
		// A null id gives no parts, so it sorts before every numbered revision.
		StringTokenizer tokens = new StringTokenizer(id != null ? id : "", ".");
		int[] result = new int[tokens.countTokens()];
		for (int i = 0; i < result.length; i++) {
			try {
				result[i] = Integer.parseInt(tokens.nextToken());
			} catch (NumberFormatException e) {
				// For example, "1.x" gives {1, 0}.
				result[i] = 0;
			}
		}
		return result;
	}
}
