package calmelio;

/**
 * Texts of the update check and checkout dialogs.
 */
public final class Prefs {

	private Prefs() {
	}

	/**
	 * The product name, used as the title of information dialogs.
	 */
	public static String getApplicationName() {
		return Registry.getInstance().getProductName();
	}

	public static String getTitle() {
		return "New Version Available";
	}

	public static String getCheckBoxText() {
		return "Check for new versions automatically";
	}

	public static String getCheckoutTitle() {
		return "Check Out";
	}

	public static String getCheckoutDescription() {
		return "Checks out the module into the working directory.";
	}
}
