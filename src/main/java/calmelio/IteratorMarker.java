package calmelio;

/**
 * Marker argument of the package-level constructor of {@link HashIterator}.
 */
final class IteratorMarker {

  /**
   * No instance can be made outside this class.
   */
  private IteratorMarker() {
  }
}
