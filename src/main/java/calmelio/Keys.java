package calmelio;

/**
 * The action names of buttons.
 */
final class Keys {
	private Keys() {
	}

	static String options() {
		// The action name of the options button.
		return "options";
	}
}
