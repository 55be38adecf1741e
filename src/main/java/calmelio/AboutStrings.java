package calmelio;

/**
 * Texts of the About dialog.
 */
public final class AboutStrings {
	/**
	 * Holds only static texts, so no instances are made.
	 */
	private AboutStrings() {
	}

	/**
	 * Title of the About dialog, built from the product name.
	 */
	public static String getTitle() {
		return "About CalmeLio";
	}
}
