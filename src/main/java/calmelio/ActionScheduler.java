package calmelio;

/**
 * Queues actions of a task owner to be run later.
 */
interface ActionScheduler {

  /**
   * Returns before the action runs; the action runs later, as the interface comment says.
   */
  void schedule(MenuAction action);
}
