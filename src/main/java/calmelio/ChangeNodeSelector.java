/*
 * Runs a confirmed compare for the current selection. isEnabled accepts a diff request only if it
 * exists, has a selection and its undo manager passes the filter. perform first asks a yes/no
 * question through the FileComparePanel. Only after a yes does it build one ActionTask holding one
 * CompareEntry per selection root, each built with the panel's compare settings. It then submits
 * that task to the session's task queue.
 */
package calmelio;

import java.util.Iterator;
import java.util.List;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

public final class ChangeNodeSelector extends ActionBase
{
  //~ Instance fields --------------------------------------------------------------------------------------------------

  private final FileComparePanel store = new FileComparePanel();
  private final ActionContext2 session;
  private final ActionFilter filter;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  /**
   * Creates a new ChangeNodeSelector.
   *
   * @param session the session, must not be null
   */
  public ChangeNodeSelector(ActionContext2 session)
  {
    this.session = (ActionContext2)Checks.requireNonNull(session);
    filter = new ActionFilter();
    // The filter gets its defaults once here, and every later isEnabled call checks against them.
    filter.setDefaults();
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  protected boolean isEnabled(ActionContext context, DiffRequest request)
  {
    if (request == null)
    {
      return false;
    }

    if (!request.hasSelection())
    {
      return false;
    }

    return filter.accepts(request.getUndoManager());
  }

  protected void perform(ActionContext context, DiffRequest node)
  {
    // A "no" returns here, before any task is built or submitted.
    if (!Dialogs.answeredYes(store, session.getDialogDisplayer()))
    {
      return;
    }

    ActionRequest task = buildNodeMenu(node, store.getModel());
    session.getTaskQueue().submit(task);
  }

  private ActionRequest buildNodeMenu(DiffRequest node, CompareSettings combineModel)
  {
    // Each element of this root list becomes exactly one CompareEntry in the task below.
    List roots = ResourceItem.groupByRoot(node.getSelectionSet(), true);

    ActionTask task = new ActionTask(session.getApplication().getExecutor(), session.getDialogDisplayer());

    for (Iterator i = _Iterable.iterator(roots); i.hasNext();)
    {
      ResourceItem resource = (ResourceItem)i.next();
      RevisionSpec revision = new RevisionSpec(resource.resolve((RevisionContext)null), combineModel);
      task.add(new CompareEntry(revision, node.createEditorInput(resource), session.getSettings()));
    }

    // The task is passed to runOnObject together with the roots before it is returned and
    // submitted by perform.
    SelectionRevisionAction.runOnObject((Object)roots, session.getProgressSink(), task);
    return task;
  }
}
