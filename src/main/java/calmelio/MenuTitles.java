package calmelio;

/**
 * Titles of the menus of the List Repository Files window.
 */
final class MenuTitles {
	private MenuTitles() {
	}

	public static String selection() {
		return "Selection";
	}

	/**
	 * The log menu uses the Edit menu's title.
	 */
	public static String log() {
		return MenuNames.getEditMenu();
	}

	public static String view() {
		return MenuNames.getViewMenu();
	}

	public static String window() {
		return MenuNames.getWindowMenu();
	}
}
