package calmelio;

/**
 * View|Files From Subdirectories: lists the files below the directory, too; off, only its own.
 */
final class ViewRecursiveAction extends FileSelectionAction {
	private final DataModel model;

	ViewRecursiveAction(ActionDispatcher selection, DataModel model) {
		super(selection);
		this.model = (DataModel) Checks.requireNonNull(model);
		setPersistent(true);
		setSelected(model.isRecursive());
	}

	protected boolean isEnabled(SelectionContext context) {
		return true;
	}

	protected void perform(SelectionContext context) {
		model.setRecursive(isSelected());
	}
}
