package calmelio;

/**
 * Button of the import's file list: gives the selected entries a file type (Text, Binary or
 * Ignore).
 */
final class FileTypeAction extends MenuAction {
	private final FileType type;
	private final FileListModel model;
	private final SelectionHandler selection;

	FileTypeAction(FileType type, FileListModel model, SelectionHandler selection) {
		this.type = (FileType) Checks.requireNonNull(type);
		this.model = (FileListModel) Checks.requireNonNull(model);
		this.selection = (SelectionHandler) Checks.requireNonNull(selection);
		setName(type.getLabel());
		// For a type labelled "Binary" this reads "Mark the selected files as Binary."
		setTooltip("Mark the selected files as " + type.getLabel() + ".");
		// The action is registered with the selection handler as soon as it is built.
		selection.addAction(this);
	}

	public void perform() {
		// The type is applied to all selected rows in one call.
		model.setType(selection.getSelectedRows(), type);
	}
}
