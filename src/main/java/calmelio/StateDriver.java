package calmelio;

/**
 * Listener of an {@link ObservableSubject} that acts on the subject whenever the subject changes
 * and accepts it, and once when started.
 */
public abstract class StateDriver implements StateListener {

  private final ObservableSubject subject;

  protected StateDriver(ObservableSubject subject) {
    this.subject = (ObservableSubject) Checks.requireNonNull(subject);
  }

  /**
   * Acts on the current state of the subject.
   */
  public void start() {
    stateChanged();
  }

  public void stateChanged() {
    if (accepts(subject)) {
      applyTo(subject);
    }
  }

  /**
   * Whether the subject is in a state to act on.
   */
  protected abstract boolean accepts(ObservableSubject subject);

  protected abstract void applyTo(ObservableSubject subject);
}
