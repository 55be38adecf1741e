package calmelio;

/**
 * The title of the Project Pop-up preferences page.
 */
final class PrefsTitles {
	/**
	 * Holds only the static title and is never instantiated.
	 */
	private PrefsTitles() {
	}

	static String title() {
		return "Project Pop-up";
	}
}
