package calmelio;

/**
 * View|Show Empty Branches of a log window: whether a branch without revisions has a node of its
 * own, or is named in the revision it starts from.
 */
final class ToggleEmptyBranchesAction extends MenuAction {
	private final LogViewSettings settings;
	private final LogGraphView view;
	private final Spinner spinner;

	ToggleEmptyBranchesAction(LogViewSettings settings, LogGraphView view, Spinner spinner) {
		this.settings = (LogViewSettings) Checks.requireNonNull(settings);
		this.view = (LogGraphView) Checks.requireNonNull(view);
		this.spinner = (Spinner) Checks.requireNonNull(spinner);
		setPersistent(true);
		setSelected(settings.isShowEmptyBranches());
	}

	public void perform() {
		// The setting is stored before the rebuild, so the rebuilt graph uses it.
		settings.setShowEmptyBranches(isSelected());
		view.rebuild();
		// The rebuild may change the graph, so the spinner is laid out again.
		spinner.revalidate();
	}
}
