package calmelio;

/**
 * The matching options of a filter field: whether the typed text is matched regardless of case.
 */
final class FilterField {
  /**
   * Matching ignores case until it is switched off.
   */
  private boolean ignoreCase = true;

  public boolean isIgnoreCase() {
    return ignoreCase;
  }

  public void setIgnoreCase(boolean ignoreCase) {
    this.ignoreCase = ignoreCase;
  }

  /** The matcher for texts typed into the field, as the options say. */
  public NameMatcher getMatcher() {
    // A new matcher on each call, so it follows the option as it is then.
    return Matchers.create(ignoreCase, false, false);
  }
}
