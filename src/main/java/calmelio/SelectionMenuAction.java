package calmelio;

import java.util.Set;

/**
 * Menu item of a main window for an {@link ActionBase} action: the action works on the files
 * selected in the window's file view, or else on the selected directory, and is available when
 * the view is not busy and the action is enabled for that selection.
 */
final class SelectionMenuAction extends MenuAction {
  private final ActionBase action;
  private final WorkingCopyPanel files;
  private final ActionContext2 context;

  SelectionMenuAction(ActionBase action, WorkingCopyPanel files, ActionContext2 context) {
    this.action = (ActionBase) Checks.requireNonNull(action);
    this.files = (WorkingCopyPanel) Checks.requireNonNull(files);
    this.context = (ActionContext2) Checks.requireNonNull(context);
  }

  public boolean isAvailable() {
    // A null request, with no project open, makes the item unavailable.
    DiffRequest request = createRequest();
    return request != null && !files.isBusy() && action.isEnabled(files, request);
  }

  public void perform() {
    DiffRequest request = createRequest();
    // Enabled is checked again, since the selection may differ from when availability was
    // computed.
    if (request != null && action.isEnabled(files, request)) {
      action.perform(files, request);
    }
  }

  /** The selection of the file view as a request; <b>null</b> with no project open. */
  private DiffRequest createRequest() {
    Workspace workspace = files.getWorkspace();
    if (workspace == null) {
      return null;
    }
    Set selection = files.getSelectedFiles();
    // The flag says whether files are selected; with none, the action works on the selected node.
    return new DiffRequest(workspace, !selection.isEmpty(), files.getSelectedNode(), null, null, selection,
        files, context);
  }
}
