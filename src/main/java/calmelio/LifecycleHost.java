package calmelio;

/**
 * The main window as host of the file list windows opened from it: their action sets are
 * registered while the windows are open and follow the window's busy state.
 */
public interface LifecycleHost {
	/**
	 * Called when a file list window opens; each register is to be paired with an unregister.
	 */
	void register(ActionSet actions);

	/**
	 * Called when the window closes, with the same action set that was registered.
	 */
	void unregister(ActionSet actions);
}
