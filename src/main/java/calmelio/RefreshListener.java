package calmelio;

/**
 * Told when the shown content should be refreshed.
 */
public interface RefreshListener {

  /**
   * Called each time the shown content should be read again.
   */
  void refresh();
}
