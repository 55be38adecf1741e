package calmelio;

/**
 * Turns an item into the text {@link Text#join(java.util.Collection, StringBuffer, JoinFormatter)}
 * writes for it.
 */
public interface JoinFormatter {

  /**
   * The text written for one item of the collection.
   */
  String format(Object item);
}
