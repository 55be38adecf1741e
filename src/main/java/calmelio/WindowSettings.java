package calmelio;

/**
 * Where the windows opened from the main windows are placed for the session: the compare windows
 * take the bounds of the one last moved or sized.
 */
public final class WindowSettings {
	/**
	 * The same instance is returned on every call, so a change made by one caller is seen by all.
	 */
	private final WindowBounds dialogBounds = new WindowBounds();

	public WindowBounds getDialogBounds() {
		return dialogBounds;
	}
}
