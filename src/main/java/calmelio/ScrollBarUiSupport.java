package calmelio;

/**
 * Marker argument of the package-level constructor of {@link FreeStandingScrollBarHandler}.
 */
final class ScrollBarUiSupport {

  /**
   * Never instantiated; the class is used only as a parameter type.
   */
  private ScrollBarUiSupport() {
  }
}
