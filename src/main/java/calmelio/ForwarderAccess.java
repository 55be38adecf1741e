package calmelio;

/**
 * Marker argument of the package-level constructor of {@link CastingForwarder}.
 */
final class ForwarderAccess {

  /**
   * Private, so no instance exists and the argument can only be null.
   */
  private ForwarderAccess() {
  }
}
