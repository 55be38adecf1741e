package calmelio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The project of a main window as the windows opened from it see it: the window's actions, its
 * settings for them, and the listeners told when the project changes.
 */
final class ProjectModel {
	private final MainFrame frame;
	private final ProjectWindowSettings settingsStore = new ProjectWindowSettings();
	private final List listeners = new ArrayList();

	ProjectModel(MainFrame frame) {
		this.frame = frame;
	}

	ProjectWindowSettings getSettingsStore() {
		return settingsStore;
	}

	ActionRegistry getActionRegistry() {
		return frame.getActionRegistry();
	}

	/** Selects the file in the main window, which comes to the front. */
	void selectFile(FileEntry file) {
		frame.getMainPanel().getFiles().selectFile(file);
		// Selects first, then raises the window, so the selection is in place when it shows.
		frame.toFront();
	}

	/** The files of the main window. */
	WorkingCopyPanel getFiles() {
		return frame.getMainPanel().getFiles();
	}

	void addListener(ProjectChangeListener listener) {
		// Null listeners are rejected now, not when the next change is fired.
		listeners.add(Checks.requireNonNull(listener));
	}

	void removeListener(ProjectChangeListener listener) {
		listeners.remove(listener);
	}

	/** Tells the listeners that the project changed. */
	void fireChanged() {
		// Iterates over a copy, so a listener may add or remove listeners while it is told.
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
			((ProjectChangeListener) it.next()).reload();
		}
	}
}
