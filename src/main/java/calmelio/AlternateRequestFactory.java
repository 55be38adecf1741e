package calmelio;

/**
* A content factory that creates key binding content.
*/
final class AlternateRequestFactory implements ContentFactory {
  public Content create() {
    // Returns a new key binding on every call. Instances are never shared.
    return new KeyBinding();
  }
}
