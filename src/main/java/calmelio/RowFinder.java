package calmelio;

/**
 * Finds table rows whose text matches a typed word.
 */
public interface RowFinder {
  /** The matcher for the typed word. */
  PathMatcher matcher(String word);

  /** The number of rows. */
  int getCount();

  /**
   * Whether the row's text is accepted by a matcher from matcher().
   */
  boolean matches(PathMatcher matcher, int row);
}
