package calmelio;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Matches strings against a pattern with the wildcards '*' and '?'.
 * This implementation uses {@link PatternPart} handlers to perform the following:
 * <ol>
 *   <li>Create internal segments, e.g. by splitting on '?' and '*'</li>
 *   <li>Match each segment sequentially.</li>
 * </ol>
 */
public class ExtensionMatcher implements PathMatcher {
  private final String pattern;
  private final List segments = new LinkedList();

  /**
   * After both replacements, pattern is the form used by toString, equals and hashCode.
   */
  public ExtensionMatcher(String prefix) {
    Checks.requireNonNull(prefix);

    // Normalize "*?" to "?*"
    String def = Text.replace(prefix, "*?", "?*", -1);
    // remove duplicate wildcards
    pattern = Text.replace(def, "**", "*", 0);
    splitPattern(pattern);

    // Log an error if the split didn't work for this pattern
    StringBuffer sb = new StringBuffer();
    for (Iterator p = segments.iterator(); p.hasNext();) {
      PatternPart pm = (PatternPart) p.next();
      sb.append(pm.toString());
    }
    String s = sb.toString();
    // The segments' texts joined must give back the pattern. A mismatch is only logged, and the
    // matcher is still built.
    if (!pattern.equals(s)) {
      Checks.logError("Definition '" + pattern + "' not correctly split (result: '" + s + "')!");
    }
  }

  /**
   * Each segment searches from where the previous one ended, and any -1 fails at once. With no
   * segments, only the empty string matches.
   */
  public final boolean matches(String value) {
    int index = 0;
    PatternPart prev = null;

    for (Iterator p = segments.iterator(); p.hasNext();) {
      prev = (PatternPart)p.next();
      index = prev.indexOf(value, index);
      if (index < 0) {
        // nope, not matched
        return false;
      }
    }
    // Succeeds if the whole value was consumed, or if the last segment accepts the remaining text.
    return index == value.length() || (prev != null && prev.matches(value, index));
  }

  /**
   * Matchers are equal exactly when their normalized pattern strings are equal.
   */
  public final boolean equals(Object other) {
    if (!(other instanceof ExtensionMatcher)) {
      return false;
    }
    String fluff = ((ExtensionMatcher)other).toString();
    return toString().equals(fluff);
  }

  public final int hashCode() {
    return toString() != null ? toString().hashCode() : 0;
  }

  public final String toString() {
    return pattern;
  }

  /**
   * Matches one literal in a filename pattern.
   *
   * @param next optional literal
   * @param value to search in
   * @param position where to start matching
   * @return the index after the literal, or <code>-1</code> if not matched
   */
  protected int matchLiteralAt(String next, String value, int position) {
    // Example: next "ab", value "xab", position 1 returns 3.
    if (!value.startsWith(next, position)) {
      return -1;
    }
    return position + next.length();
  }

  /**
   * Searches the specified literal in the value.
   * @param next optional literal
   * @param value to search in
   * @param position where to start matching
   * @return the index after the found literal directly, or <code>-1</code> if it was not found.
   */
  protected int indexOfLiteral(String next, String value, int position) {
    // Example: next "c", value "abcabc", position 3 finds index 5 and returns 6.
    int index = value.indexOf(next, position);
    if (index < 0) {
      return -1;
    }
    return index + next.length();
  }

  /**
   * Splits the pattern into the internal segments, at each wildcard.
   * @param pattern the pattern to split up
   */
  private void splitPattern(String pattern) {
    int pos = 0;
    int endPos = -1;
    // Any value other than '?' or '*' makes the text before the first wildcard a plain literal
    // segment.
    char wildcardType = 32;
    while (pos < pattern.length()) {
      int starIndex = pattern.indexOf('*', pos);
      int qstIndex = pattern.indexOf('?', pos);
      if ((starIndex >= 0) && ((qstIndex < 0) || (qstIndex > starIndex))) {
        // a * was found
        endPos = starIndex;
      }
      else if ((qstIndex >= 0) && ((starIndex < 0) || (starIndex > qstIndex))) {
        // a ? was found
        endPos = qstIndex;
      }
      else {
        // nothing was found
        break;
      }
      String literal = pattern.substring(pos, endPos);
      addSegment(literal, wildcardType);

      // update state
      wildcardType = pattern.charAt(pos = endPos);
      pos++;
    }

    // Add remaining characters
    addSegment(pattern.substring(pos), wildcardType);
  }

  private void addSegment(String literal, char wildcardNext) {
    PatternPart pm = null;
    switch (wildcardNext) {
      case '?':
        pm = new UnknownEntry(this, literal, null);
        break;

      case '*':
        pm = new SuffixMatcher(this, literal, null);
        break;

      default:
        // An empty plain literal, as when the pattern starts with a wildcard, adds no segment.
        // Wildcard segments are kept even with an empty literal, as for a trailing "*".
        if (literal.length() == 0) {
          return;
        }
        pm = new ScopedKey(this, literal);
        break;
    }
    segments.add(pm);
  }
}
