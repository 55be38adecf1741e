package calmelio;

import java.text.Format;
import java.text.ParsePosition;

/**
 * A field model that parses and formats its values with a {@link Format}. A text is valid only
 * if the format reads all of it.
 */
public final class FormattedFieldModel implements FieldModel {

  private final Format format;
  private final int columns;
  private final CommitBehavior behavior;

  public FormattedFieldModel(Format format, int columns, CommitBehavior behavior) {
    this.format = (Format) Checks.requireNonNull(format);
    this.columns = columns;
    this.behavior = (CommitBehavior) Checks.requireNonNull(behavior);
  }

  public Object parse(String text) {
    final String trimmed = text.trim();
    final ParsePosition position = new ParsePosition(0);
    final Object value = format.parseObject(trimmed, position);
    // Text that the format does not read in full is returned unchanged; a String result marks it
    // as invalid. For example, "12x" with a number format.
    if (value == null || position.getIndex() != trimmed.length()) {
      return text;
    }
    // Number formats read whole numbers as Long; fields of int values get an Integer.
    if (value instanceof Long && ((Long) value).longValue() == ((Long) value).intValue()) {
      return new Integer(((Long) value).intValue());
    }
    // A Long outside the int range stays a Long, for example 3000000000.
    return value;
  }

  public String format(Object value) {
    // Null is shown as an empty field.
    return value == null ? "" : format.format(value);
  }

  public boolean isValid(String text) {
    // Valid exactly when parse returns something other than a String.
    return !(parse(text) instanceof String);
  }

  public int getColumns() {
    return columns;
  }

  public CommitBehavior getCommitBehavior() {
    return behavior;
  }
}
