package calmelio;

/**
 * Marker argument of the package-level constructor of {@link HashEntry}.
 */
final class HashEntryAccess {

  private HashEntryAccess() {
  }
}
