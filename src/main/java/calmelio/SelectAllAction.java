package calmelio;

/**
 * Selects the whole text of the text view with the focus.
 */
public final class SelectAllAction extends MenuAction {
	private final TextViews views;

	public SelectAllAction(TextViews views) {
		this.views = (TextViews) Checks.requireNonNull(views);
	}

	/**
	 * Acts on whichever editor has the focus at the time.
	 */
	public void perform() {
		views.getCurrentEditor().selectAll();
	}
}
