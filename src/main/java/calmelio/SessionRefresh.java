package calmelio;

/**
 * Runs on the event thread after a {@link CompositeTask} set the root of its workspace: the
 * workspace is selected and opened, so the checked-out files are shown.
 */
final class SessionRefresh implements Runnable {

  private final CompositeTask task;

  SessionRefresh(CompositeTask task) {
    this.task = task;
  }

  public void run() {
    // Runs on the event thread, since it selects and opens the workspace in the view.
    WorkspaceOpener.open(CompositeTask.getCallback(task), CompositeTask.getListener(task), null);
  }
}
