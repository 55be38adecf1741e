package calmelio;

/**
 * Texts of the update check dialogs and of the action that starts a check.
 */
public final class Prefs {

	/**
	 * Holds only static texts and is never instantiated.
	 */
	private Prefs() {
	}

	/**
	 * The product name, used as the title of information dialogs.
	 */
	public static String getApplicationName() {
		// Looked up in the registry on every call; nothing is kept here.
		return Registry.getInstance().getProductName();
	}

	public static String getTitle() {
		return "New Version Available";
	}

	public static String getCheckBoxText() {
		return "Check for new versions automatically";
	}

	public static String getCheckForUpdatesTitle() {
		return "Check for New Version";
	}

	public static String getCheckForUpdatesDescription() {
		return "Checks whether a newer version is available.";
	}
}
