package calmelio;

/**
 * A panel that waits for a pending dialog and is told when it is done.
 */
abstract class PanelOwner {

  /** Called once the pending dialog is complete. */
  protected abstract void pendingDone();

  /**
   * Lets code in the package run the protected callback of any owner.
   */
  static void onPendingDone(PanelOwner owner) {
    owner.pendingDone();
  }
}
