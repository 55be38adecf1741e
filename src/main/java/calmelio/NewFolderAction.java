/*
 * Menu action that asks for a folder name, creates that directory under the provider's current
 * directory, and makes the new directory current. The constructor registers the action as a
 * listener on the selection. canApply and execute cast their argument to a file tree selection and
 * forward to isApplicable and createFolder.
 */
package calmelio;

import java.io.File;

/**
 * Asks for a folder name and creates that directory, with any missing parents, under
 * {@link DirectorySelection#getDirectory()}, even if such directory already exists.
 */
final class NewFolderAction extends PanelAction {
  private final DirectorySelection directoryProvider;
  private final DialogDisplayer parent;

  public NewFolderAction(DirectorySelection directoryProvider, DialogDisplayer parent, FileTreeSelection p) {
    super(p);
    this.directoryProvider = (DirectorySelection) Checks.requireNonNull(directoryProvider);
    this.parent = (DialogDisplayer) Checks.requireNonNull(parent);
    setName(Localizer.getNewFolderText());
    p.addListener(this);
  }

  protected boolean isApplicable(FileTreeSelection p) {
    if (p.getSelectedNode() == null) {
      return false;
    }

    // On Windows, only nodes backed by a file qualify
    if (SystemInfo.isWindows()) {
      // On Windows the selected node is treated as a FileNode, and a node without a file is not
      // applicable.
      return ((FileNode) p.getSelectedNode()).getFile() != null;
    }
    return true;
  }

  protected void createFolder(FileTreeSelection p) {
    // Read before the dialog opens, so the parent is the directory current at that moment.
    File rootDirectory = directoryProvider.getDirectory();
    FolderNameDialog dlg = new FolderNameDialog();
    boolean ok = Dialogs.answeredYes(dlg, parent);
    if (!ok) {
      return;
    }
    String name = dlg.getFolderName();
    File dir = new File(rootDirectory, name);
    // mkdirs returns false for an existing directory, so isDirectory separates that case from a
    // real failure; an existing folder is then made current.
    if (!dir.mkdirs() && !dir.isDirectory()) {
      Dialogs.showError(Localizer.getNewFolderText(), "Can't create " + dir + ".", null, parent);
      return;
    }
    directoryProvider.setDirectory(dir);
  }

  protected void execute(Object p) {
    createFolder((FileTreeSelection) p);
  }

  protected boolean canApply(Object p) {
    return isApplicable((FileTreeSelection) p);
  }
}
