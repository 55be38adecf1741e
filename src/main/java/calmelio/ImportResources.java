package calmelio;

/**
 * Texts of the Import into Repository dialog.
 */
final class ImportResources {
	private ImportResources() {
	}

	/**
	 * The texts are fixed literals, the same whatever the locale.
	 */
	static String getTitle() {
		return "Import into Repository";
	}

	static String getToolbarName() {
		return "import";
	}

	static String getDescription() {
		return "Imports the files of a local directory into the repository as a new module.";
	}
}
