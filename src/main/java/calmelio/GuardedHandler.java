/*
 * Adapts an action request to a limited handler: handle runs the delegate and returns false only
 * on cancellation, and equality combines the delegate with the superclass state.
 */
package calmelio;

final class GuardedHandler extends LimitedHandler {
  private final ActionRequest delegate;

  public GuardedHandler(ActionRequest delegate, int limit, boolean allowWildcards) {
    super(limit, allowWildcards);
    this.delegate = (ActionRequest) Checks.requireNonNull(delegate);
  }

  public boolean handle(Event event, CancelFlag cancel, ProgressTracker pt) {
    try {
      // The progress tracker is not passed on, and exceptions other than cancellation reach the
      // caller.
      delegate.execute(event, cancel);
      return true;
    } catch (CancelledException e) {
      return false;
    }
  }

  public int hashCode() {
    return delegate.hashCode() + 31 * super.hashCode();
  }

  public boolean equals(Object o) {
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GuardedHandler other = (GuardedHandler)o;
    return delegate.equals(other.delegate) && super.equals(o);
  }
}
