package calmelio;

/**
 * Reference to the dialog context (the {@link DialogDisplayer}) a panel or view shows its
 * dialogs with.
 */
final class ContextRef {

  private final DialogDisplayer displayer;

  ContextRef(DialogDisplayer displayer) {
    this.displayer = displayer;
  }

  /**
   * Returns the displayer given at construction, which may be null.
   */
  public DialogDisplayer getDisplayer() {
    return displayer;
  }
}
