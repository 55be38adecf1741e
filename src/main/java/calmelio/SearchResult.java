package calmelio;

/**
 * An entry of a search result list: the found value and the text shown for it.
 */
public final class SearchResult {

  private final Object value;
  private final String text;

  public SearchResult(Object value, String text) {
    this.value = value;
    this.text = text;
  }

  public Object getValue() {
    return value;
  }

  /**
   * The list shows this text for the entry, so it is what the user reads.
   */
  public String toString() {
    return text;
  }
}
