/*
 * Holds two strings behind private getters. swappedFirst returns the first value and swappedSecond
 * the second, unchanged. The package constructor takes an extra jM argument and ignores it.
 */
package calmelio;

final class PairSwapper {

  private final String first;
  private final String second;

  private PairSwapper(String first, String second) {
    this.first = first;
    this.second = second;
  }

  private String getSecond() {
    return this.second;
  }

  private String getFirst() {
    return this.first;
  }

  PairSwapper(String first, String second, jM accessTag) {
    this(first, second);
  }

  static String swappedFirst(PairSwapper swapper) {
    return swapper.getFirst();
  }

  static String swappedSecond(PairSwapper swapper) {
    return swapper.getSecond();
  }
}
