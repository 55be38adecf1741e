package calmelio;

/**
 * Actions on a tree whose results are shown on the event dispatch thread, through
 * {@link ActionRunnable} and {@link DisplayRunnable}.
 */
public abstract class TreeActions {

  /** Shows the result for the path in the frame; called on the event dispatch thread. */
  protected abstract void onResult(MainFrame frame, String path);

  /** Displays the entries with the displayer; called on the event dispatch thread. */
  protected abstract void onDisplay(DialogDisplayer displayer);

  /**
   * Only forwards the call; the caller must already be on the event dispatch thread.
   */
  static void onResultEdt(TreeActions actions, MainFrame frame, String path) {
    actions.onResult(frame, path);
  }

  static void onDisplayEdt(TreeActions actions, DialogDisplayer displayer) {
    actions.onDisplay(displayer);
  }
}
