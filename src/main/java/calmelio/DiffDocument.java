package calmelio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

/**
 * The text of one side of a compare; each new {@link ChangeBuilder} starts it anew.
 */
public class DiffDocument extends TextDocument implements DocumentModel {
	private final boolean left;
	private final DiffConfig config;
	private ChangeTracker tracker;
	/**
	 * Off only while createChangeBuilder clears the text; a finally there turns it back on even if
	 * the delete fails.
	 */
	private boolean recording = true;
	private LineRootElement lineRoot;
	private boolean linesValid;
	private final DisplaySettings settings = new DisplaySettings();
	private final LineContext lineContext = new LineContext();
	// The lines know their change blocks, so they are made anew when the changes are.
	private final ChangeListener changesListener = new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
			linesValid = false;
		}
	};

	/**
	 * @param left whether this is the left (old) side
	 */
	public DiffDocument(boolean left, DiffConfig config) {
		this.left = left;
		this.config = (DiffConfig) Checks.requireNonNull(config);
		// Inserts and removals make the lines stale; attribute changes leave the line texts as
		// they were, so changedUpdate does nothing.
		addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				linesValid = false;
			}

			public void removeUpdate(DocumentEvent e) {
				linesValid = false;
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
	}

	/**
	 * The lines of the text as {@link TextLine}s, each with its change block once the changes are
	 * known; they are made anew after the text or the changes changed.
	 */
	public LineRootElement getLineRoot() {
		if (lineRoot == null) {
			// Made on first use and then reused; only its lines are cleared and refilled when
			// stale.
			lineRoot = new LineRootElement(this, new LineOptions("\n"));
		}
		if (!linesValid) {
			lineRoot.clearLines();
			final Element root = getDefaultRootElement();
			for (int i = 0; i < root.getElementCount(); i++) {
				final Element line = root.getElement(i);
				final int start = line.getStartOffset();
				// The last element ends one past the length (the implied final break), so the end
				// is clamped to keep getText in range.
				final int end = Math.min(line.getEndOffset(), getLength());
				// An empty document still yields its one empty line, which is why i > 0 is
				// required.
				if (start >= end && i == root.getElementCount() - 1 && i > 0) {
					// The empty line after a final line break is no line of its own.
					break;
				}
				String text;
				try {
					text = getText(start, end - start);
				} catch (BadLocationException ex) {
					throw new ValidationException(ex);
				}
				// The break is kept as a flag rather than in the text; the clamped last line never
				// has one.
				final boolean newline = text.endsWith("\n");
				if (newline) {
					text = text.substring(0, text.length() - 1);
				}
				final TextLine textLine = lineRoot.getLineFactory().createLine(text, newline);
				// The count before inserting is this line's 0-based index, e.g. the third line
				// asks the tracker for block 2.
				textLine.setItem(tracker != null ? tracker.getBlock(lineRoot.lineCount()) : null);
				lineRoot.insertLine(textLine, lineRoot.lineCount());
			}
			linesValid = true;
		}
		return lineRoot;
	}

	public LineList getLines() {
		return new LineList(getLineRoot(), lineContext);
	}

	public DisplaySettings getSettings() {
		return settings;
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
		// Clearing is not recorded, so undo cannot bring the old content back into the new
		// compare.
		setRecording(false);
		try {
			delete(0, getLength());
		} finally {
			setRecording(true);
		}
		// The old tracker must stop marking this document's lines stale once it is replaced.
		if (tracker != null) {
			tracker.removeChangeListener(changesListener);
		}
		tracker = (ChangeTracker) Checks.requireNonNull(listener);
		tracker.addChangeListener(changesListener);
		// The lines are rebuilt on the next request so they take their blocks from the new
		// tracker.
		linesValid = false;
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
