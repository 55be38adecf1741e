/*
 * Keeps one shared list of windows ordered by activation: register moves a window to the end,
 * dropping any earlier entry, and unregister removes it; both lock the instance.
 */
package calmelio;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the active application windows, the most recently activated last.
 */
public final class WindowRegistry {
	private static final WindowRegistry INSTANCE = new WindowRegistry();

	private final List windows = new ArrayList();

	private WindowRegistry() {
	}

	public static WindowRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized void register(Window window) {
		// Removing first keeps each window listed once.
		windows.remove(window);
		windows.add(window);
	}

	public synchronized void unregister(Window window) {
		windows.remove(window);
	}
}
