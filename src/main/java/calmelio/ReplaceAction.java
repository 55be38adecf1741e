/*
 * Runs the Replace command on the focused editor, offered only while that editor is editable. It
 * asks through a dialog for the search and replacement texts, stores both in the shared search
 * provider, and replaces matches until a find fails.
 */
package calmelio;

import javax.swing.UIManager;

/**
 * Replace in the text view with the focus: asks for the text and its replacement and replaces all
 * occurrences after the caret; a read-only view cannot be changed.
 */
public final class ReplaceAction extends MenuAction {
	private final TextViews views;
	private final SearchProvider search;
	private final ViewModel errors;
	private final DialogDisplayer displayer;

	public ReplaceAction(TextViews views, SearchProvider search, ViewModel errors, DialogDisplayer displayer) {
		this.views = (TextViews) Checks.requireNonNull(views);
		this.search = (SearchProvider) Checks.requireNonNull(search);
		this.errors = (ViewModel) Checks.requireNonNull(errors);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
	}

	public boolean isAvailable() {
		return views.getCurrentEditor().isEditable();
	}

	public void perform() {
		final DiffEditor editor = views.getCurrentEditor();
		// This is checked again here, so a read-only editor gets only error feedback.
		if (!editor.isEditable()) {
			UIManager.getLookAndFeel().provideErrorFeedback(editor);
			return;
		}
		final SearchDialog dialog = new SearchDialog(errors, "Replace", search.getSearchText(), search.getReplaceText());
		if (!Dialogs.answeredYes(dialog, displayer)) {
			return;
		}
		// The texts are stored first, so the loop reads them back and the next dialog starts with
		// them.
		search.setSearchText(dialog.getSearchText());
		search.setReplaceText(dialog.getReplaceText());
		int count = 0;
		// Each successful find is followed by replacing the current selection.
		while (FindAction.find(editor, search.getSearchText(), true)) {
			editor.replaceSelection(search.getReplaceText());
			count++;
		}
		// Error feedback is given only when not a single match was replaced.
		if (count == 0) {
			UIManager.getLookAndFeel().provideErrorFeedback(editor);
		}
	}
}
