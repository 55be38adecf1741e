package calmelio;

/**
 * Handles the cached log entries of repository files one at a time and gives what it gathered
 * as a result.
 */
interface ResultHandler {

  /**
   * Takes one cached entry per call; the callback goes with that call.
   */
  void handle(CacheEntry2 entry, HandlerCallback callback);

  void reset();

  HandlerResult toResult();
}
