package calmelio;

import javax.swing.event.UndoableEditEvent;

/**
 * The text of one side of a compare; each new {@link ChangeBuilder} starts it anew.
 */
public class DiffDocument extends TextDocument {
	private final boolean left;
	private final DiffConfig config;
	private ChangeTracker tracker;
	private boolean recording = true;

	/**
	 * @param left whether this is the left (old) side
	 */
	public DiffDocument(boolean left, DiffConfig config) {
		this.left = left;
		this.config = (DiffConfig) Checks.requireNonNull(config);
	}

	public boolean isLeft() {
		return left;
	}

	public DiffConfig getConfig() {
		return config;
	}

	/**
	 * The tracker of the changes of this side, null before the first builder.
	 */
	public ChangeTracker getChangeTracker() {
		return tracker;
	}

	/**
	 * Removes the text and returns a builder for the new lines.
	 */
	public ChangeBuilder createChangeBuilder(ChangeTracker listener) {
		setRecording(false);
		try {
			delete(0, getLength());
		} finally {
			setRecording(true);
		}
		tracker = (ChangeTracker) Checks.requireNonNull(listener);
		return new ChangeBuilder(this, listener);
	}

	/**
	 * Whether edits are reported to the undo listeners; filling in new content is not undoable.
	 */
	void setRecording(boolean recording) {
		this.recording = recording;
	}

	protected void fireUndoableEditUpdate(UndoableEditEvent event) {
		if (recording) {
			super.fireUndoableEditUpdate(event);
		}
	}
}
