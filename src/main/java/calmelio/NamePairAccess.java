package calmelio;

/**
 * Marker type of {@link NamePair}'s package-visible constructor; its value is never used.
 */
final class NamePairAccess {

  /**
   * The constructor is private, so no instance can be made outside this class.
   */
  private NamePairAccess() {
  }
}
