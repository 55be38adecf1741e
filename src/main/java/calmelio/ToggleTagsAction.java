/*
 * A persistent check action that starts selected as the stored tags option; performing it writes
 * the selection back to the settings, then rebuilds the log graph and revalidates the spinner.
 */
package calmelio;

/**
 * View|Show Tags of a log window: whether the revisions show their tags.
 */
final class ToggleTagsAction extends MenuAction {
	private final LogViewSettings settings;
	private final LogGraphView view;
	private final Spinner spinner;

	ToggleTagsAction(LogViewSettings settings, LogGraphView view, Spinner spinner) {
		this.settings = (LogViewSettings) Checks.requireNonNull(settings);
		this.view = (LogGraphView) Checks.requireNonNull(view);
		this.spinner = (Spinner) Checks.requireNonNull(spinner);
		setPersistent(true);
		setSelected(settings.isShowTags());
	}

	/**
	 * The setting is stored before the rebuild and revalidation run.
	 */
	public void perform() {
		settings.setShowTags(isSelected());
		view.rebuild();
		spinner.revalidate();
	}
}
