package calmelio;

import javax.swing.UIManager;
import javax.swing.text.BadLocationException;

/**
 * Find in the text view with the focus: asks for the text and selects its next occurrence after
 * the caret. Find next and find previous repeat the last search.
 */
public final class FindAction extends MenuAction {
	private final TextViews views;
	private final SearchProvider search;
	private final ViewModel errors;
	private final DialogDisplayer displayer;
	private final MenuAction findNext;
	private final MenuAction findPrevious;

	public FindAction(TextViews views, SearchProvider search, ViewModel errors, DialogDisplayer displayer) {
		this.views = (TextViews) Checks.requireNonNull(views);
		this.search = (SearchProvider) Checks.requireNonNull(search);
		this.errors = (ViewModel) Checks.requireNonNull(errors);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
		// Both repeat the stored search text without asking for it again.
		findNext = new MenuAction() {
			public void perform() {
				repeat(true);
			}
		};
		findPrevious = new MenuAction() {
			public void perform() {
				repeat(false);
			}
		};
	}

	public void perform() {
		final SearchDialog dialog = new SearchDialog(errors, "Find", search.getSearchText(), null);
		// On cancel the stored search text stays as it was.
		if (!Dialogs.answeredYes(dialog, displayer)) {
			return;
		}
		search.setSearchText(dialog.getSearchText());
		repeat(true);
	}

	public MenuAction getFindNextAction() {
		return findNext;
	}

	public MenuAction getFindPreviousAction() {
		return findPrevious;
	}

	private void repeat(boolean forward) {
		final DiffEditor editor = views.getCurrentEditor();
		// No search text yet, or no further match: the look and feel gives error feedback, by
		// default a beep.
		if (search.getSearchText() == null || !find(editor, search.getSearchText(), forward)) {
			UIManager.getLookAndFeel().provideErrorFeedback(editor);
		}
	}

	/**
	 * Selects the next (or previous) occurrence of the text after (before) the selection.
	 *
	 * @return false if there is none
	 */
	static boolean find(DiffEditor editor, String text, boolean forward) {
		final String content;
		try {
			content = editor.getDocument().getText(0, editor.getDocument().getLength());
		} catch (BadLocationException ex) {
			// Reading 0 to the document's length fails only in exceptional cases; that failure
			// surfaces as an unchecked exception.
			throw new ValidationException(ex);
		}
		// Forward starts at the selection end, so the current match is skipped; backward starts
		// one before its start. Selection 10 to 13 searches forward from 13 and backward from 9.
		// There is no wrap-around.
		final int index = forward ? content.indexOf(text, editor.getSelectionEnd())
				: content.lastIndexOf(text, editor.getSelectionStart() - 1);
		if (index < 0) {
			return false;
		}
		// Selecting the match makes it the starting point of the next search.
		editor.select(index, index + text.length());
		RectangleUtils.keepCaretVisible(editor);
		return true;
	}
}
