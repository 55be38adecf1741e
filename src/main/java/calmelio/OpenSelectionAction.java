package calmelio;

/**
 * Edit | Open and the double-click in the file table: opens the selected file with the command
 * of its file association, else in the built-in viewer ({@link HexFileViewer}).
 */
public final class OpenSelectionAction extends ActionBase {
  private final ActionContext2 context;

  public OpenSelectionAction(ActionContext2 context) {
    this.context = (ActionContext2) Checks.requireNonNull(context);
  }

  /** One selected file that exists locally. */
  protected boolean isEnabled(ActionContext actionContext, DiffRequest request) {
    // The viewer opens a local file, so directories and files that do not exist locally leave the
    // action disabled.
    return request != null && request.getSingleRevision() != null && request.getSingleRevision().getFile().isFile();
  }

  protected void perform(ActionContext actionContext, DiffRequest request) {
    // The non-null request and revision this reads are the ones isEnabled checks.
    FileEntry file = request.getSingleRevision();
    UserSettings2 settings = context.getSettings();
    HexFileViewer.openFile(settings.getFileAssociations(), file.getFile(),
        context.getRepositoryRoot().getReaderProvider(), file.getPath(), settings,
        context.getApplication().getTimeSource(), context.getDialogDisplayer());
  }
}
