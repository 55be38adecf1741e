/*
 * Action that opens an encoding dialog for the selected files of a local workspace and, when the
 * dialog is confirmed, runs the command it builds through the context's Target. The dialog
 * displayer, the target and the charset list are taken from the context once, at construction.
 */
package calmelio;

import java.util.Set;

public final class
  RevisionAction
    extends ActionBase
{
  private final DialogDisplayer dialogDisplayer;
  private final Target actionExecutor;
  private final ActionFilter   actionFilter;
  private final CharsetList  allCharsets;

  public
  RevisionAction (ActionContext2 context) {

	Checks.requireNonNull(context);

	dialogDisplayer = context.getDialogDisplayer();
	actionExecutor      = context.getTarget();
	allCharsets    = context.getApplication().getPreferences().getEncodingPreferences().getCharsets();

    actionFilter = new ActionFilter();
    actionFilter.setDefaults();
  }

  protected boolean
  isEnabled(ActionContext context, DiffRequest request) {

    // With a selection, the action is enabled only when the filter accepts the request's undo
    // manager. Otherwise, for a remote source, it is enabled only when the local target has a
    // classic directory. Every other case is disabled.
    if (request == null) {

        return false;
    } else if (request.hasSelection()) {
    
    	return actionFilter.accepts(request.getUndoManager());
    } else if (request.hasRemoteSource()) {

        return request.getLocalTarget().getClassicDirectory() != null;
    }

    return false;
  }

  protected void
  perform(ActionContext context, DiffRequest request) {

    final Set selection       = request.getSelectionSet();

    final BranchRef workspace = request.getLocalTarget().getClassicDirectory();

    final EncodingDialog dialog =
      new EncodingDialog (new DialogOwner (dialogDisplayer), dialogDisplayer);

    dialog.setUp(
      workspace.getRoot(),
      selection,
      allCharsets);

    if (! Dialogs.answeredYes (dialog, dialogDisplayer)) {
      return;
    }

    actionExecutor.execute(
      dialog.createCommand(
        new FileCollector(workspace, selection),
        allCharsets));
  }
}
