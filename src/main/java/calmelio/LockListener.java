package calmelio;

/**
 * Told when a lock is taken or released.
 */
interface LockListener {

  /**
   * The new state: true once the lock is taken, false once it is released.
   */
  void lockChanged(boolean locked);
}
