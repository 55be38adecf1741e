package calmelio;

/**
 * Compares the texts of a {@link MergeView} again once an ignore option of its compare settings
 * was changed.
 */
public final class IgnoreOptionsHandler implements ToggleCallback {
	private final MergeView view;

	/**
	 * @param actions the actions of the window whose toggles change the options
	 */
	public IgnoreOptionsHandler(DiffActions actions, MergeView view) {
		// actions is only checked for null.
		Checks.requireNonNull(actions);
		this.view = (MergeView) Checks.requireNonNull(view);
	}

	public void toggled() {
		// Every toggle compares the texts again.
		view.refreshPanes();
	}
}
