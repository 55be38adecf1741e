package calmelio;

/**
 * Marker type of {@link TriangleIcon}'s package-visible constructor; its value is never used.
 */
final class TriangleIconTag {

  /**
   * No instance can be created outside this class.
   */
  private TriangleIconTag() {
  }
}
