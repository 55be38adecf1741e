package calmelio;

/**
 * The kinds of values an {@link ObjectCloner} stores.
 */
final class ValueTypes {

  private ValueTypes() {
  }

  /** Plain values (numbers, strings, flags), copied as they are. */
  static final ValueType PLAIN = new ValueType("plain value") {
    boolean isCompatible(Object value) {
      // Everything that is not Content counts as plain, including null.
      return !(value instanceof Content);
    }
  };

  /** Contents owned by the writing object; they are cloned with it. */
  static final ContentType OWNED = new ContentType("owned content");

  /** Contents only referenced; they resolve to their clone if they are cloned elsewhere. */
  static final ContentType REFERENCE = new ContentType("content reference");
}
