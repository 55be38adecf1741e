package calmelio;

/**
 * Copies the selected text of the text view with the focus.
 */
public final class CopyAction extends MenuAction {
	private final TextViews views;

	public CopyAction(TextViews views) {
		this.views = (TextViews) Checks.requireNonNull(views);
	}

	public void perform() {
		// Acts on the editor focused now, not on one fixed when the action was made.
		views.getCurrentEditor().copy();
	}
}
