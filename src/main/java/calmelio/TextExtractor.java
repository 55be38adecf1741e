package calmelio;

/**
 * Gives the text of a list element that filters look at.
 */
interface TextExtractor {

  /**
   * Implementations decide what text of an element filters match against.
   */
  String getText(Object element);
}
