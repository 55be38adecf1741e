package calmelio;

/**
* A content factory that creates the default content.
*/
final class DefaultRequestFactory implements ContentFactory {
  public Content create() {
    // Returns a new content object on every call, built with null.
    return new DefaultContent(null);
  }
}
