package calmelio;

/**
 * Runs on the event thread after a {@link PerformCheckedAction} succeeded: after a checkout, adds
 * its workspace, whose root is the folder the command ran in, to the project list and opens it in
 * the window; then a {@link CheckoutTask} scans the files and updates the project's cache. An
 * import's workspace only simulates a project, so the open project stays.
 */
final class ReloadTask2 implements Runnable {

  private final PerformCheckedAction action;

  ReloadTask2(PerformCheckedAction action) {
    this.action = action;
  }

  public void run() {
    ActionContext2 context = PerformCheckedAction.getContext(action);
    // A closed window or an import gets no project, since an import only simulates one and the
    // open project stays.
    if (context.isDisposed() || PerformCheckedAction.getCache(action) instanceof ImportCommand) {
      return;
    }
    Workspace workspace = PerformCheckedAction.getListener(action);
    // The project is listed before it is opened.
    context.getApplication().getProjectList().addProject(workspace);
    WorkspaceOpener.open(workspace, context,
        context.getApplication().getSettings().getUiSettings().getOpenProjectInNewWindowOrNull());
    // The checked-out files are scanned and written to the project's cache.
    final MainFrame frame = (MainFrame) context;
    BranchRef module = frame.getMainPanel().getFiles().getSelectedNode().getProjectRoot().getDirectory();
    context.getTaskQueue().submit(new CheckoutTask(module, PerformCheckedAction.getEntry(action), true, false,
        context, new Runnable() {
          public void run() {
            frame.refreshStatus();
          }
        }, workspace.getRoot(), context.getSettings(), null));
  }
}
