package calmelio;

/**
 * Turns simple wildcard patterns into {@link SimplePattern}s.
 */
final class WildcardParser {

  /**
   * A pattern "*token" without further wildcards gives a {@link SuffixPattern}; any other pattern
   * gives null.
   */
  SimplePattern parse(String pattern) {
    // Needs '*' and at least one more character, so "*" alone gives null.
    if (pattern.length() < 2 || pattern.charAt(0) != '*') {
      return null;
    }
    String token = pattern.substring(1);
    // "*.java" gives the suffix ".java", while "*.j?va" gives null.
    if (token.indexOf('*') >= 0 || token.indexOf('?') >= 0) {
      return null;
    }
    return new SuffixPattern(token, this);
  }
}
