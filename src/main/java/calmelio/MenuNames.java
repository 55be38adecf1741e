package calmelio;

/**
 * The names of the menus that the windows' menu bars share.
 */
public final class MenuNames {
	private MenuNames() {
	}

	public static String getFileMenu() {
		return "File";
	}

	public static String getEditMenu() {
		return "Edit";
	}

	public static String getViewMenu() {
		return "View";
	}

	public static String getNavigateMenu() {
		return "Navigate";
	}

	/** The menu that lists the open windows ({@link ActionIds#WINDOW_MENU}). */
	public static String getWindowMenu() {
		// Taken from ActionIds, so this name and the window actions' menu name stay equal.
		return ActionIds.WINDOW_MENU;
	}
}
