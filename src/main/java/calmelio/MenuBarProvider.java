package calmelio;

import javax.swing.JMenuBar;

/**
 * Gives the application's own menu bar, the one shown while no window of it has the focus.
 */
interface MenuBarProvider {
	/**
	 * @return the menu bar, or <b>null</b> where the system shows none
	 */
	JMenuBar createMenuBar();

	/** Runs when the application ends. */
	void close();
}
