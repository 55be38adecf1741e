package calmelio;

/**
 * Marker type of the package-visible constructors of {@link OpenHashMap}'s helper classes; its
 * value is never used.
 */
final class OpenHashMapAccess {

  /**
   * Private and never called, so no instance of this type exists.
   */
  private OpenHashMapAccess() {
  }
}
