package calmelio;

/**
 * Menu action working on a selection context; it is enabled according to the context and
 * updates that state whenever the selection changes.
 */
abstract class SessionAction extends MenuAction implements SelectionListener {

  private final SelectionContext context;

  protected SessionAction(SelectionContext context) {
    this.context = (SelectionContext) Checks.requireNonNull(context);
  }

  protected abstract void perform(SelectionContext context);

  protected abstract boolean isEnabled(SelectionContext context);

  /**
   * Final, so every run goes through the context given at construction.
   */
  public final void perform() {
    perform(context);
  }

  public void selectionChanged() {
    // Enablement is decided again on every selection change; subclasses only answer isEnabled.
    setEnabled(isEnabled(context));
  }
}
