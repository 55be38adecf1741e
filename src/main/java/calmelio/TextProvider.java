package calmelio;

/**
 * Derives the text shown for an object.
 */
public interface TextProvider {
  /**
   * Implementations give the text shown for o.
   */
  String getText(Object o);
}
