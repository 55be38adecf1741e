/*
 * Renders a value set as one comma-separated string, e.g. {"a", "b"} becomes "a, b" in the set's
 * iteration order, and an empty set gives "".
 */
package calmelio;

import java.util.Set;

/**
 * Formats as list of strings by concatenating them with a ", ".
 */
final class ListValueFormatter extends LabelColumnBase
{
  private final StringBuffer buffer = new StringBuffer(50);

  public ListValueFormatter()
  {
    super(ColumnSpecs.labels());
  }

  protected String format(ValueSetHolder value)
  {
    return joinValues(value);
  }

  private String joinValues(ValueSetHolder value)
  {
    // The one buffer is reused, so it is reset before each join.
    buffer.setLength(0);
    for (String item : (Set<String>)value.getValues())
    {
      if (buffer.length() > 0) {
        buffer.append(", ");
      }
      buffer.append(item);
    }
    return buffer.toString();
  }

  protected String toText(Object value)
  {
    return format((ValueSetHolder)value);
  }
}
