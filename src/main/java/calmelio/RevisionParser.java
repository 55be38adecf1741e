package calmelio;

import java.util.StringTokenizer;

/**
 * Splits revision numbers into their numeric parts.
 */
final class RevisionParser {
  /**
   * Static helpers only; never instantiated.
   */
  private RevisionParser() {
  }

  /**
   * "1.2.4" gives {1, 2, 4}.
   *
   * @throws NumberFormatException if a part is not a number
   */
  static int[] parse(String revision) {
    // Empty parts are skipped: "1..2" gives {1, 2}, and "" gives an empty array.
    StringTokenizer tokens = new StringTokenizer(revision, ".");
    int[] parts = new int[tokens.countTokens()];
    for (int i = 0; i < parts.length; i++) {
      parts[i] = Integer.parseInt(tokens.nextToken());
    }
    return parts;
  }
}
