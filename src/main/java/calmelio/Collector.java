package calmelio;

/**
 * Collects information from the cached log entries of repository files, one entry at a time.
 */
interface Collector {

  /**
   * Called once per cached entry, always before finish().
   */
  void collect(CacheEntry2 entry, ResultHandler handler);

  /** Called after the last entry. */
  void finish();
}
