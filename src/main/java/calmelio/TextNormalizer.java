package calmelio;

/**
 * Compares file names the way the local file system does: without case on Windows and Mac OS,
 * with case elsewhere.
 */
public final class TextNormalizer {

	/**
	 * True where the file system ignores case.
	 */
	public static final boolean IGNORE_CASE = SystemInfo.isWindows() || SystemInfo.isMacOs();

	private TextNormalizer() {
	}

	/**
	 * The form in which names that the file system sees as equal are equal.
	 */
	public static String normalize(String name) {
		// Lower case on case-insensitive systems, so equal names give equal keys.
		return IGNORE_CASE ? name.toLowerCase() : name;
	}

	public static int compare(String name1, String name2) {
		// Same case handling as normalize and equalsNormalized.
		return IGNORE_CASE ? name1.compareToIgnoreCase(name2) : name1.compareTo(name2);
	}

	public static boolean equalsNormalized(String name1, String name2) {
		return IGNORE_CASE ? name1.equalsIgnoreCase(name2) : name1.equals(name2);
	}
}
