package calmelio;

/**
 * An option of a radio group with an input field for a revision or tag name.
 */
public interface RevisionInput extends RadioGroupHolder {
  /** The input field. */
  LabeledComponent getPanel();

  /**
   * @throws PrefsException if no revision is entered
   */
  void validateRevision() throws PrefsException;

  /** The entered revision, or null if nothing is entered. */
  String getRevisionText();
}
