/*
 * Asks the change tracker of the focused diff editor's document for the nearest change after or
 * before the caret line, then moves the caret there and focuses the editor.
 */
package calmelio;

import javax.swing.UIManager;

/**
 * Moves the caret of the editor with the focus to the next or the previous change.
 */
final class GotoChangeAction extends MenuAction {
	private final MergeView view;
	private final boolean next;

	GotoChangeAction(MergeView view, boolean next) {
		this.view = (MergeView) Checks.requireNonNull(view);
		this.next = next;
	}

	public void perform() {
		final DiffEditor editor = view.getTextViews().getCurrentEditor();
		final DiffDocument document = editor.getDiffDocument();
		final ChangeTracker tracker = document != null ? document.getChangeTracker() : null;
		final int line = editor.getCaretLine();
		// A missing document or tracker yields -1, so it ends in error feedback just like a
		// negative tracker result.
		final int target = tracker == null ? -1 : (next ? tracker.nextChange(line) : tracker.previousChange(line));
		if (target < 0) {
			UIManager.getLookAndFeel().provideErrorFeedback(editor);
			return;
		}
		editor.gotoLine(target);
		editor.requestFocusInWindow();
	}
}
