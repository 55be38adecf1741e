package calmelio;

/**
 * A panel with an on/off toggle whose content is refreshed on demand.
 */
interface TogglePanel {

  ToggleControl getToggle();

  /**
   * Rebuilds the content from the current state.
   */
  void refresh();
}
