package calmelio;

/**
 * Marker type of {@link ValueHolder}'s package-visible constructor; its value is never used.
 */
final class ValueHolderAccess {

  /**
   * Private and never called, so this type has no instances.
   */
  private ValueHolderAccess() {
  }
}
