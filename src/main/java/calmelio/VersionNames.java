package calmelio;

/**
 * Static helpers for CVS revision numbers such as "1.4" (trunk), "1.4.2" (branch) and
 * "1.4.2.3" (revision on a branch).
 */
public final class VersionNames {

	private VersionNames() {
	}

	/**
	 * Compares dot-separated names part by part: parts that are both numbers by value, others as
	 * text, so "1.10" comes after "1.9". A name that is a prefix of another comes first; null comes
	 * before everything.
	 */
	public static int compareVersions(String version1, String version2) {
		if (version1 == null || version2 == null) {
			return version1 == null ? (version2 == null ? 0 : -1) : 1;
		}
		// Limit -1 keeps trailing empty parts, so "1." has two parts and sorts after "1".
		String[] parts1 = version1.split("\\.", -1);
		String[] parts2 = version2.split("\\.", -1);
		int count = Math.min(parts1.length, parts2.length);
		for (int i = 0; i < count; i++) {
			int result = comparePart(parts1[i], parts2[i]);
			if (result != 0) {
				return result;
			}
		}
		// All shared parts are equal, so the shorter name comes first: "1.4" before "1.4.2".
		return parts1.length - parts2.length;
	}

	private static int comparePart(String part1, String part2) {
		if (isNumber(part1) && isNumber(part2)) {
			// Compared by length first, so numbers of any size work.
			String n1 = stripLeadingZeros(part1);
			String n2 = stripLeadingZeros(part2);
			// "007" and "10" become "7" and "10", and the shorter "7" is smaller. "01" and "1"
			// compare equal, so "1.01" equals "1.1".
			if (n1.length() != n2.length()) {
				return n1.length() - n2.length();
			}
			return n1.compareTo(n2);
		}
		// A number against text, or two texts, compare by char code, so "10" comes before "9a".
		return part1.compareTo(part2);
	}

	private static boolean isNumber(String part) {
		// An empty part, as in "1..2" or a trailing dot, is not a number and compares as text.
		if (part.length() == 0) {
			return false;
		}
		for (int i = 0; i < part.length(); i++) {
			// Character.isDigit also accepts non-ASCII digits. Those then compare by length and
			// char code.
			if (!Character.isDigit(part.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	private static String stripLeadingZeros(String number) {
		int i = 0;
		// Stops one short of the end, so "000" becomes "0" and not the empty string.
		while (i < number.length() - 1 && number.charAt(i) == '0') {
			i++;
		}
		return number.substring(i);
	}

	public static boolean containsDot(String name) {
		return name.indexOf('.') >= 0;
	}

	/**
	 * True for exactly one dot, a trunk revision such as "1.4".
	 */
	public static boolean hasOneDot(String name) {
		return Text.countOf(name, '.') == 1;
	}

	/**
	 * True for a positive, even number of dots, a branch number such as "1.4.2".
	 */
	public static boolean hasEvenDots(String name) {
		int dots = Text.countOf(name, '.');
		// Zero dots, as in "1", is not a branch.
		return dots > 0 && dots % 2 == 0;
	}

	/**
	 * Turns CVS's form of a branch number with a zero in the next-to-last part ("1.4.0.2") into the
	 * plain branch number ("1.4.2"); other names are returned unchanged.
	 */
	public static String stripZeroSegment(String revision) {
		int last = revision.lastIndexOf('.');
		if (last < 0) {
			return revision;
		}
		String head = revision.substring(0, last);
		if (head.endsWith(".0") && head.lastIndexOf('.') > 0) {
			return head.substring(0, head.length() - 2) + revision.substring(last);
		}
		return revision;
	}
}
