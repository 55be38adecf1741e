package calmelio;

/**
 * The texts of the User Interface preferences page.
 */
final class PrefTexts {
	private PrefTexts() {
	}

	static String choiceLabel() {
		return "Double-click in the file table:";
	}

	/** The choice for <code>true</code>. */
	static String choiceValues() {
		// The label shown for the true setting.
		return "Compares the file";
	}

	/** The choice for <code>false</code>. */
	static String choiceNames() {
		return "Opens the file";
	}

	static String optionLabel() {
		// The product name is looked up on each call.
		return "Show " + Registry.getInstance().getProductName() + " in the system tray";
	}
}
