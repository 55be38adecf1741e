package calmelio;

/**
 * Two texts edited together, such as a name and a value.
 */
final class TextPair {

  /**
   * Both texts may be null; nothing checks them.
   */
  private String first;
  private String second;

  TextPair(String first, String second) {
    this.first = first;
    this.second = second;
  }

  public String getFirst() {
    return first;
  }

  public void setFirst(String first) {
    this.first = first;
  }

  public String getSecond() {
    return second;
  }

  public void setSecond(String second) {
    this.second = second;
  }
}
