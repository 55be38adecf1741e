package calmelio;

/**
 * Menu action on an {@link ObservableSubject}: it is enabled while the subject accepts it, which
 * is checked on each change of the subject and once when started, and performing it applies it
 * to the subject.
 */
public abstract class StateDriver extends MenuAction implements StateListener {

  private final ObservableSubject subject;

  protected StateDriver(ObservableSubject subject) {
    // Null is rejected at construction.
    this.subject = (ObservableSubject) Checks.requireNonNull(subject);
  }

  /**
   * Takes the enabled state from the current state of the subject.
   */
  public void start() {
    // Without this call the enabled state is only set on the first change of the subject.
    stateChanged();
  }

  public void stateChanged() {
    setEnabled(accepts(subject));
  }

  public boolean isAvailable() {
    return accepts(subject);
  }

  public void perform() {
    // Checked again when performed; if the subject no longer accepts it, nothing happens.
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
