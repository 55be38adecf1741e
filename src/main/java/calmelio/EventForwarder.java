/*
 * Panel action that hands its fixed request to a Target whenever it runs. It registers itself with
 * the session state when built, and its applicability check always returns true, so that state
 * never disables it.
 */
package calmelio;

final class
  EventForwarder
    extends PanelAction
{
  private final ActionRequest handler;

  private final Target dispatcher;

  public
  EventForwarder(SessionState state, ActionRequest handler, Target dispatcher) {
    super(state);

    this.handler    = (ActionRequest) Checks.requireNonNull(handler   );

    this.dispatcher = (Target)  Checks.requireNonNull(dispatcher);

    state.register(this);
  }

  protected boolean
  accepts(SessionState state) {

    return true;
  }

  protected void
  dispatch(SessionState state) {

    dispatcher.execute(handler);
  }

  protected void
  execute(Object source) {

    dispatch((SessionState) source);
  }

  protected boolean
  canApply(Object source) {

    return accepts((SessionState) source);
  }
}
