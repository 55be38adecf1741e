package calmelio;

/**
 * Titles of the values passed to the external conflict solver.
 */
public final class DefaultPaths {

	/**
	 * Only static titles, so no instance is ever made.
	 */
	private DefaultPaths() {
	}

	public static String getLeftFile() {
		return "Left File";
	}

	public static String getRightFile() {
		return "Right File";
	}

	public static String getMergedFile() {
		return "Merged File";
	}

	public static String getBaseFile() {
		return "Base File";
	}

	public static String getEncoding() {
		return "Encoding";
	}
}
