package calmelio;

/**
 * Edit | Goto File: asks for a file of the open project by its name and selects it in the file
 * view.
 */
final class GotoFileAction extends MenuAction {
	private final WorkingCopyPanel files;
	private final DialogDisplayer displayer;

	GotoFileAction(WorkingCopyPanel files, DialogDisplayer displayer) {
		this.files = (WorkingCopyPanel) Checks.requireNonNull(files);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
	}

	public boolean isAvailable() {
		// Available only while the file view has a workspace open.
		return files.getWorkspace() != null;
	}

	public void perform() {
		GotoFileDialog dialog = new GotoFileDialog(files.getAllFiles());
		// The selection in the file view changes only when the dialog is answered with yes.
		if (Dialogs.answeredYes(dialog, displayer)) {
			files.selectFile(dialog.getSelectedFile());
		}
	}
}
