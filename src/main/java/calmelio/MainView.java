package calmelio;

/**
 * A view that shows one main panel at a time.
 */
public class MainView {
  private KeyedPanel mainPanel;

  public MainView(KeyedPanel mainPanel) {
    // Goes through the setter, so the constructor applies the same null check.
    setMainPanel(mainPanel);
  }

  public void setMainPanel(KeyedPanel mainPanel) {
    this.mainPanel = (KeyedPanel) Checks.requireNonNull(mainPanel);
  }

  static KeyedPanel mainPanelOf(MainView view) {
    return view.mainPanel;
  }
}
