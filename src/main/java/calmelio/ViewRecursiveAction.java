package calmelio;

/**
 * View|Files From Subdirectories of the repository file windows: when selected, the files of the
 * subdirectories are shown, too; off, only the directory's own.
 */
final class ViewRecursiveAction extends FileSelectionAction {
	/**
	 * Exactly one of source and model is set, depending on which constructor was used.
	 */
	private final CompareSource source;
	private final DataModel model;

	ViewRecursiveAction(FileSelection selection, CompareSource source) {
		super(selection);
		this.source = (CompareSource) Checks.requireNonNull(source);
		this.model = null;
		setPersistent(true);
		// Starts checked to match the current recursive state of the source.
		setSelected(source.isRecursive());
	}

	ViewRecursiveAction(ActionDispatcher selection, DataModel model) {
		super(selection);
		this.source = null;
		this.model = (DataModel) Checks.requireNonNull(model);
		setPersistent(true);
		setSelected(model.isRecursive());
	}

	protected boolean isEnabled(SelectionContext context) {
		// Always enabled, whatever the selection.
		return true;
	}

	protected void perform(SelectionContext context) {
		if (source != null) {
			// Applies the check state to whichever target the constructor was given.
			source.setRecursive(isSelected());
		} else {
			model.setRecursive(isSelected());
		}
	}
}
