package calmelio;

import java.io.IOException;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * Saves the edited side of a compare window through its backend. It knows whether the side was
 * edited since it was loaded or saved, shows that in the window's title, and asks before edits
 * would be lost.
 */
public final class SaveAction extends MenuAction implements DocumentListener {
	private final Titled window;
	private final DialogDisplayer displayer;
	private UndoRedoTracker tracker;
	private TextBackend backend;
	private Document document;

	public SaveAction(Titled window, DialogDisplayer displayer) {
		this.window = (Titled) Checks.requireNonNull(window);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
	}

	/**
	 * The side to save from now on: the tracker of its text and its backend, which saves with the
	 * side's options. With a null tracker or backend there is nothing to save.
	 */
	public void setDocument(UndoRedoTracker tracker, TextBackend backend, Options options) {
		// The previous document stops reporting edits before the new side is taken.
		if (document != null) {
			document.removeDocumentListener(this);
		}
		this.tracker = tracker;
		this.backend = backend;
		document = tracker != null ? tracker.getTextComponent().getDocument() : null;
		if (tracker != null) {
			// The current text becomes the baseline, so isModified is false until the next edit.
			tracker.saveState(this);
			document.addDocumentListener(this);
		}
		// Cleared even with a null tracker, since there is then nothing to save.
		window.setModified(false);
	}

	/**
	 * Whether the side was edited since it was loaded or saved.
	 */
	public boolean isModified() {
		// Needs both a tracker and a backend; without either nothing counts as modified.
		return tracker != null && backend != null && tracker.hasChangesSince(this);
	}

	public boolean isAvailable() {
		return isModified();
	}

	public void perform() {
		save();
	}

	/**
	 * @return whether the text was saved
	 */
	public boolean save() {
		if (tracker == null || backend == null) {
			return false;
		}
		try {
			backend.save(tracker.getTextComponent().getText());
		} catch (IOException ex) {
			Dialogs.showError(null, "Save", "The file could not be saved: " + ex.getLocalizedMessage(), displayer);
			return false;
		}
		// Only a successful save moves the baseline; after a failure the side stays modified.
		tracker.saveState(this);
		window.setModified(false);
		return true;
	}

	/**
	 * Asks whether unsaved edits are saved or discarded.
	 *
	 * @return false if the user cancelled or saving failed
	 */
	public boolean confirmDiscard() {
		if (!isModified()) {
			return true;
		}
		final int choice = Dialogs.choose(null, "Save Changes", "The file has been modified. Save the changes?",
				"Save", "Discard", true, displayer);
		// One answer saves and another discards; any other answer counts as cancel and returns
		// false.
		if (choice == 8) {
			return save();
		}
		return choice == 4;
	}

	public void insertUpdate(DocumentEvent e) {
		edited();
	}

	public void removeUpdate(DocumentEvent e) {
		edited();
	}

	/**
	 * Attribute changes leave the text as it is, so they are not edits.
	 */
	public void changedUpdate(DocumentEvent e) {
	}

	/**
	 * The tracker records the edit after this listener, so the title follows afterwards.
	 */
	private void edited() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				window.setModified(isModified());
			}
		});
	}
}
