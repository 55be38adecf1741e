package calmelio;

/**
 * Opens a {@link DiffTask} in a frame of the main window; made on the calling thread, run on the
 * event thread.
 */
final class DiffTaskLauncher implements Runnable {
	private final ActionContext2 actions;
	private final String tabTitle;
	private final DiffSource left;
	private final DiffSource right;
	private final CompareSettings compareSettings;
	private final boolean editable;

	DiffTaskLauncher(ActionContext2 actions, String tabTitle, DiffSource left, DiffSource right, UserSettings2 ui,
			boolean editable) {
		this.actions = (ActionContext2) Checks.requireNonNull(actions);
		this.tabTitle = tabTitle;
		this.left = (DiffSource) Checks.requireNonNull(left);
		this.right = (DiffSource) Checks.requireNonNull(right);
		// The settings are read now, on the calling thread, so the task gets the values current at
		// launch.
		this.compareSettings = ui.getCompareEditorSettings();
		this.editable = editable;
	}

	public void run() {
		// The main window may close between scheduling and running; then no frame is opened.
		if (actions.isDisposed()) {
			return;
		}
		actions.getCompareFrames().create(new DiffTask(tabTitle, left, right, actions, compareSettings, editable, this));
	}
}
