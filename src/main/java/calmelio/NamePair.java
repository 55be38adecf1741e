/*
 * Immutable pair of two strings, first and second, either of which may be null.
 */
package calmelio;

public final class NamePair {

  private final String first;
  private final String second;

  private NamePair(final String first, final String second) {
    this.first = first;
    this.second = second;
  }

  public String getSecond() {
    return second;
  }

  public String getFirst() {
    return first;
  }

  NamePair(String first, String second, NamePairAccess access) {
    this(first, second);
  }
}
