package calmelio;

/**
 * A window with a Window menu: it knows the list of the application's windows.
 */
public interface AppWindow {

	/**
	 * Each window hands out its own icon manager.
	 */
	IconManager getIconManager();
}
