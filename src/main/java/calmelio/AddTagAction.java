package calmelio;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Tag/Branch|Add Tag: asks for a tag and tags the selected files or the current directory
 * (<code>tag [-b] [-F] tag files</code>), one tag command per working copy root.
 */
public final class AddTagAction extends ActionBase {
  private final ActionContext2 host;
  private final ActionFilter filter;
  private TagPanel panel;

  public AddTagAction(ActionContext2 host) {
    this.host = (ActionContext2) Checks.requireNonNull(host);
    filter = new ActionFilter();
    // Only modified and unchanged files pass, so files in other states disable the action.
    filter.acceptModified();
    filter.acceptUnchanged();
  }

  protected boolean isEnabled(ActionContext context, DiffRequest request) {
    if (request == null) {
      return false;
    }
    // With no selection the current directory is tagged, and it must be versioned.
    if (request.hasSelection()) {
      return filter.accepts(request.getUndoManager());
    }
    return request.getLocalTarget().isVersioned();
  }

  protected void perform(ActionContext context, DiffRequest request) {
    DialogDisplayer displayer = host.getDialogDisplayer();
    // Kept between calls, so the dialog remembers its choices.
    if (panel == null) {
      panel = new TagPanel(displayer, false);
    }
    // The kept panel is refilled from the current request before it is shown.
    panel.applyFrom(request, host);
    if (!Dialogs.answeredYes(panel, displayer)) {
      return;
    }

    ActionTask task = new ActionTask(host.getApplication().getExecutor(), displayer);
    for (Iterator it = request.getLeafNodes().iterator(); it.hasNext();) {
      ResourceItem item = (ResourceItem) it.next();
      // A root without files is tagged as a whole through its location.
      Collection files = item.hasFiles() ? item.getFilteredFiles(null)
          : Collections.singleton(item.getLocation());
      TagCommand2 command = TagCommand2.forFiles(files, panel.getTag());
      command.setBranchFlag(panel.isBranch());
      // The move choice sets the force flag (-F), which moves an existing tag.
      command.setForceFlag(panel.isMove());
      task.add(SessionCommandRunner.forCommand(command, request.createEditorInput(item), host.getPreferences()));
    }
    host.getTaskQueue().submit(task);
  }
}
