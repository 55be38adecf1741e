package calmelio;

/**
 * Holds the application's main menu bar model; the model is built once and shared by all windows.
 */
public final class MenuCache {
	private static MenuBarModel menu;

	private MenuCache() {
	}

	/**
	 * Returns the shared main menu bar model, creating it on the first call.
	 */
	public static synchronized MenuBarModel createMenu(TaskExecutor executor) {
		// The executor is only checked. Every caller gets the same model whatever executor it
		// passes.
		Checks.requireNonNull(executor);
		if (menu == null) {
			menu = ActionIds.createMenuBar();
		}
		return menu;
	}

	/**
	 * Forgets the shared model, so the next {@link #createMenu(TaskExecutor)} builds a new one.
	 */
	public static synchronized void clear() {
		menu = null;
	}
}
