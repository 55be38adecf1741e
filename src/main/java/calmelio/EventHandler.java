package calmelio;

/**
 * Receives expand events.
 */
public interface EventHandler {
  /**
   * Called after the event's source has expanded.
   */
  void onExpand(ExpandEvent event);
}
