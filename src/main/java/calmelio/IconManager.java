package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the list of open windows shown in the window menu, and whether the windows show their
 * own task bar icons (inactive once a system tray icon takes over).
 */
public final class IconManager {

	private final List entries = new ArrayList();
	private boolean active = true;

	/** The window entries, in the order they were opened. */
	public List getEntries() {
		// A read-only view that reflects later adds and removes.
		return Collections.unmodifiableList(entries);
	}

	/** Lists a window that was opened. */
	public void add(WindowEntry entry) {
		// Adding an entry that is already listed (by equals) fails the check.
		Checks.check(!entries.contains(entry));
		entries.add(entry);
	}

	/** Drops a window that was closed. */
	public void remove(WindowEntry entry) {
		// Removing an entry that is not listed does nothing.
		entries.remove(entry);
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
