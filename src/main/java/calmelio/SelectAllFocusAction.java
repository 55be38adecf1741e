package calmelio;

/**
 * Sets the focus to the search field and selects the whole content.
 */
public final class SelectAllFocusAction extends NonNullResultFilter {

	private final javax.swing.JTextField textComponent;

	public SelectAllFocusAction(CvsTreePanel base) {
		super();
		Checks.requireNonNull(base);
		this.textComponent= base.getSearchField();
	}

	protected void perform(ActionContext ctx, DiffRequest request) {
		// Selects the whole search text before focusing it, so typing replaces it.
		textComponent.selectAll();
		textComponent.requestFocusInWindow();
	}

}
