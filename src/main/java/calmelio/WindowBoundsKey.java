package calmelio;

import java.awt.Rectangle;

/**
 * Where the bounds and maximized state of a kind of window are stored. Windows sharing a store
 * are placed clear of each other.
 */
public interface WindowBoundsKey {
	/**
	 * The stored bounds, or <b>null</b> when none are stored.
	 */
	Rectangle loadBounds(ManagedWindow window);

	/**
	 * The given bounds replace any bounds stored before.
	 */
	void saveBounds(Rectangle bounds);

	/**
	 * The stored frame state, one of the {@link java.awt.Frame} state constants.
	 */
	int loadState();

	/**
	 * One of the java.awt.Frame state constants, as loadState returns.
	 */
	void saveState(int state);
}
