package calmelio;

/**
 * Compares rows by the text that the converter derives for their name column.
 */
public abstract class NameColumnComparator extends TextComparator {
  private final TextProvider converter;

  protected NameColumnComparator(TextProvider converter) {
    super("Name");
    this.converter = converter;
  }

  /**
   * Both values go through the same converter as toText(); descending only negates the result.
   */
  public final int compareValues2(Object o1, Object o2, boolean descending) {
    return Comparison.negateIf(TextNormalizer.compare(converter.getText(o1), converter.getText(o2)), descending);
  }

  protected final String toText(Object object) {
    return converter.getText(object);
  }
}
