/*
 * An action for a diff request target whose local target is versioned. perform passes the target's
 * local resource, the handler's entry tree and the dialog displayer to the handler's listener
 * registry. Both constructor arguments must be non-null.
 */
package calmelio;

public final class TagSelectionHandler extends ActionBase
{
  //~ Instance fields --------------------------------------------------------------------------------------------------

  private final CvsEntryLoader handler;
  private final DialogDisplayer options;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  /**
   * Creates a new TagSelectionHandler.
   */
  public TagSelectionHandler(CvsEntryLoader handler, DialogDisplayer options)
  {
    this.handler = (CvsEntryLoader)Checks.requireNonNull(handler);
    this.options = (DialogDisplayer)Checks.requireNonNull(options);
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  protected boolean isEnabled(ActionContext context, DiffRequest target)
  {
    // With no target the action stays disabled, and perform relies on this because it uses target
    // without a null check.
    if (target == null)
    {
      return false;
    }

    return target.getLocalTarget().isVersioned();
  }

  /**
   * {@inheritDoc}
   */
  protected void perform(ActionContext context, DiffRequest target)
  {
    final ChangeSet select = target.getLocalResource();
    // The entry tree is read from the handler at each perform, not captured at construction.
    handler.getListenerRegistry().execute(select, handler.getEntryTree(), options);
  }
}
