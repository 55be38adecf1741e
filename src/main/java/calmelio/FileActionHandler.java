/*
 * Decides whether a file command may run on a diff request and then runs it through a confirmation
 * dialog. A request qualifies only if it is non-null, the flag is off, a remote resource exists
 * that is either the remote target itself or resolved, and its undo state passes the filter built
 * in the constructor. perform binds a reused panel to the request, asks the user, and executes the
 * command with the refresh policy read back after confirmation.
 */
package calmelio;

/** Provides handling of commands on files, using the UI to retrieve the arguments. */
public final class FileActionHandler extends FlagModel {
  private final ActionContext2 context;
  private final ActionFilter visibilityFilter;
  private TabbedViewPanel commandBuilder;

  public FileActionHandler(ActionContext2 context, FlagSource flag) {
    super(flag);
    this.context = (ActionContext2)Checks.requireNonNull(context);

    // The filter is fixed once here; isEnabled consults it only after the null, flag and resource
    // checks have passed.
    visibilityFilter = new ActionFilter();
    visibilityFilter.acceptModified();
    visibilityFilter.acceptAdded();
    visibilityFilter.acceptRemoved();
    visibilityFilter.acceptConflicts();
    visibilityFilter.acceptMerged();
    visibilityFilter.includeNeedsCheckout();
    visibilityFilter.includeNeedsPatch();
    visibilityFilter.includeNeedsMerge();
  }

  protected boolean isEnabled(ActionContext ctx, DiffRequest fad) {
    if (fad == null) {
      return false;
    }
    if (getFlag()) {
      return false;
    }
    BranchRef info = fad.getRemoteResource();
    if (info == null) {
      return false;
    }
    // A resource that is the remote target itself passes even when unresolved.
    if (info != fad.getRemoteTarget() && !info.isResolved()) {
      return false;
    }
    return visibilityFilter.accepts(fad.getUndoManager());
  }

  protected void perform(ActionContext ctx, DiffRequest fad) {
    // The panel is created on the first perform and reused afterwards, bound anew to each request.
    if (commandBuilder == null) {
      commandBuilder = new TabbedViewPanel(context.getDialogDisplayer());
    }
    RefreshPolicyHolder rm = fad.getSource().getRoot().getRefreshPolicyHolder();
    commandBuilder.bind(fad, rm, context);

    boolean ok = Dialogs.answeredYes(commandBuilder, context.getDialogDisplayer());
    if (!ok) {
      return;
    }
    // Runs only after a yes answer, so cancelling skips reading the selection back into the
    // refresh policy holder.
    commandBuilder.collectSelection(rm);

    RefreshOption refreshOption = rm.getRefreshPolicy();
    PathSearch.execute(commandBuilder.getTitle(), refreshOption, fad, context.getTarget());
  }
}
