package calmelio;

/**
 * Converts between the text of a {@link ValueField} and its value.
 */
public interface FieldModel {

  /**
   * @return the value of the text, or the text itself if it cannot be parsed
   */
  Object parse(String text);

  /** The text for the value; "" for null. */
  String format(Object value);

  /** Whether the text is a valid value. */
  boolean isValid(String text);

  /** The preferred width of the field in characters. */
  int getColumns();

  CommitBehavior getCommitBehavior();
}
