package calmelio;

/**
 * What a menu action does when it is invoked; the action is handed in, so the callback can
 * disable it while it runs.
 */
interface ActionCallback {
	/**
	 * Called with the very action that was invoked.
	 */
	void invoke(MenuAction action);
}
