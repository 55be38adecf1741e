package calmelio;

/**
 * A step of an {@link ActionTask} that runs a {@link Task}; the task's result is the step's.
 */
final class DelegatingFilter extends LimitedHandler {
  private final Task delegate;

  public DelegatingFilter(Task delegate, int weight, boolean optional) {
    super(weight, optional);
    this.delegate = (Task) Checks.requireNonNull(delegate);
  }

  public boolean handle(Event event, CancelFlag cancel, ProgressTracker tracker) {
    return delegate.execute(event, cancel, tracker);
  }

  public int hashCode() {
    // Uses the same parts as equals, so equal steps get equal hash codes.
    return delegate.hashCode() + 31 * super.hashCode();
  }

  /** Equal when the tasks and the step settings are equal. */
  public boolean equals(Object o) {
    // Requires the exact class, so an instance of a subclass never equals one of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DelegatingFilter other = (DelegatingFilter) o;
    return delegate.equals(other.delegate) && super.equals(o);
  }
}
