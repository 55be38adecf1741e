package calmelio;

/**
 * A resource a request runs with: it tells the request whether it was cancelled, and is released
 * once the request is done.
 */
interface ResourceHandle extends CancelFlag {

  /**
   * Frees the resource once the request that ran with it is done.
   */
  void release();
}
