package calmelio;

/**
 * Marker type of {@link PairSwapper}'s package-visible constructor; its value is never used.
 */
final class jM {

  /**
   * Private and not called here, so no instance is ever made.
   */
  private jM() {
  }
}
