package calmelio;

/**
 * Runs on the event thread after a {@link PerformCheckedAction} succeeded: adds its workspace,
 * whose root is the folder the command ran in, to the project list and opens it in the window.
 */
final class ReloadTask2 implements Runnable {

  private final PerformCheckedAction action;

  ReloadTask2(PerformCheckedAction action) {
    this.action = action;
  }

  public void run() {
    ActionContext2 context = PerformCheckedAction.getContext(action);
    if (context.isDisposed()) {
      return;
    }
    Workspace workspace = PerformCheckedAction.getListener(action);
    context.getApplication().getProjectList().addProject(workspace);
    WorkspaceOpener.open(workspace, context,
        context.getApplication().getSettings().getUiSettings().getOpenProjectInNewWindowOrNull());
  }
}
