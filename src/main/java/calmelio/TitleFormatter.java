package calmelio;

/**
 * Builds main window titles: the workspace name (if any), the settings description and the
 * product name.
 */
public final class TitleFormatter {
	private TitleFormatter() {
	}

	public static String format(String productName, String description) {
		// A null or empty description leaves only the product name, with no separator.
		if (description == null || description.length() == 0) {
			return productName;
		}
		return description + " - " + productName;
	}

	public static String format(String productName, String description, String workspaceName) {
		// Example: ("P", "D", "W") gives "W - D - P"; ("P", "", "W") gives "W - P".
		return workspaceName + " - " + format(productName, description);
	}
}
