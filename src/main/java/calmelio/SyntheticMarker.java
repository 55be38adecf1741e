package calmelio;

/**
 * Marker argument of package-level constructors that forward to a private one.
 */
final class SyntheticMarker {

  /**
   * No instance can be made outside this class; the type only tells constructor signatures apart.
   */
  private SyntheticMarker() {
  }
}
