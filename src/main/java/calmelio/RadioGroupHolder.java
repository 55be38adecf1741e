package calmelio;

/**
 * A named option of a radio group that writes its choice through a {@link PrefsWriter}.
 */
interface RadioGroupHolder {

  String getName();

  /**
   * Writes the given choice for this option through the writer.
   */
  void apply(PrefsWriter writer, boolean value);
}
