/*
 * Remove Tag is enabled either for a selection that passes a filter accepting modified and
 * unchanged files, or, without a selection, for a remote directory that has a root and a versioned
 * local target. perform fills one reused TagPanel from the request and, once the user confirms,
 * builds one ActionTask. That task holds a delete command for each selected leaf node, or one
 * directory-level command through an ItemLoader, and is then submitted to the task queue.
 */
package calmelio;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Tag/Branch|Remove Tag: asks for a tag and removes it. Selected files lose it by
 * <code>tag -d [-B] tag files</code>; without a file selection the current directory loses it
 * in the repository by <code>rtag -d [-B] tag path</code>, which also reaches files that are
 * not checked out.
 */
public final class RemoveTagAction extends ActionBase {
  private final ActionContext2 host;
  private final ActionFilter filter;
  /**
   * Made on the first perform and kept; applyFrom refills it from each request.
   */
  private TagPanel panel;

  public RemoveTagAction(ActionContext2 host) {
    this.host = (ActionContext2) Checks.requireNonNull(host);
    filter = new ActionFilter();
    filter.acceptModified();
    filter.acceptUnchanged();
  }

  protected boolean isEnabled(ActionContext context, DiffRequest request) {
    if (request == null) {
      return false;
    }
    if (request.hasSelection()) {
      return filter.accepts(request.getUndoManager());
    }
    BranchRef directory = request.getRemoteResource();
    // Without a selection, the directory must resolve to a root and the local target must be
    // versioned.
    return directory != null && directory.getRoot(false) != null && request.getLocalTarget().isVersioned();
  }

  protected void perform(ActionContext context, DiffRequest request) {
    DialogDisplayer displayer = host.getDialogDisplayer();
    if (panel == null) {
      panel = new TagPanel(displayer, true);
    }
    panel.applyFrom(request, host);
    if (!Dialogs.answeredYes(panel, displayer)) {
      return;
    }

    String tag = panel.getTag();
    boolean branch = panel.isBranch();
    Preferences preferences = host.getPreferences();
    ActionTask task = new ActionTask(host.getApplication().getExecutor(), displayer);
    if (request.hasSelection()) {
      for (Iterator it = request.getLeafNodes().iterator(); it.hasNext();) {
        ResourceItem item = (ResourceItem) it.next();
        // A leaf with files passes its filtered files; a leaf without them passes its own location
        // as the single path.
        Collection files = item.hasFiles() ? item.getFilteredFiles(null)
            : Collections.singleton(item.getLocation());
        TagCommand2 command = TagCommand2.forFiles(files, tag);
        command.setDeleteFlag(true);
        // The panel's branch choice becomes the -B option of the delete.
        command.setBinaryFlag(branch);
        // Each leaf gets its own command and editor input, but all of them run in the same task.
        task.add(SessionCommandRunner.forCommand(command, request.createEditorInput(item), preferences));
      }
    } else {
      BranchRef directory = request.getRemoteResource();
      ItemLoader loader = ItemLoader.create(directory, preferences, displayer, host.getRepositoryRoot(), host);
      task.add(SessionCommandRunner.forFile(CvsPathRoot.of(directory.getRootPath()), tag, branch, directory,
          loader, preferences));
    }
    // perform returns once the task is queued; the commands run later from the queue.
    host.getTaskQueue().submit(task);
  }
}
