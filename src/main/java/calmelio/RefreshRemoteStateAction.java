package calmelio;

/**
 * Query | Refresh Remote State: runs <code>cvs status</code> for each selected node and sets the
 * repository state of the reported files on the file markers.
 */
public final class RefreshRemoteStateAction extends ActionBase {
  private final ActionContext2 context;

  public RefreshRemoteStateAction(ActionContext2 context) {
    this.context = (ActionContext2) Checks.requireNonNull(context);
  }

  protected boolean isEnabled(ActionContext actionContext, DiffRequest request) {
    // Enabled with a selection, or with no selection when the request has a remote source.
    return request != null && (request.hasSelection() || request.hasRemoteSource());
  }

  protected void perform(ActionContext actionContext, DiffRequest request) {
    ActionTask task = new ActionTask(context.getApplication().getExecutor(),
        context.getDialogDisplayer());
    // The task is filled before it goes to the queue.
    TaskRunner.runForEach(request, context.getFileMarkers(), context.getPreferences(), false, task);
    context.getTaskQueue().submit(task);
  }
}
