package calmelio;

/**
 * Something a {@link PendingActionBase} waits for; it tells the registered actions when its
 * state changes.
 */
interface PendingItem {

  /**
   * Adds an action to be told, through itemChanged, when this item's state changes.
   */
  void register(PendingActionBase action);
}
