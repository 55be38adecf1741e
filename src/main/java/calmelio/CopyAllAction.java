package calmelio;

/**
 * Copies the whole text of the text view with the focus; its selection stays.
 */
public final class CopyAllAction extends MenuAction {
	private final TextViews views;

	public CopyAllAction(TextViews views) {
		this.views = (TextViews) Checks.requireNonNull(views);
	}

	public void perform() {
		final DiffEditor editor = views.getCurrentEditor();
		// The selection is saved first so it can be put back once the whole text is copied.
		final int start = editor.getSelectionStart();
		final int end = editor.getSelectionEnd();
		editor.selectAll();
		editor.copy();
		editor.select(start, end);
	}
}
