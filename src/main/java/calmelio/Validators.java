package calmelio;

/**
 * Checks of the inputs of option panels.
 */
final class Validators {
  private Validators() {
  }

  /**
   * @throws PrefsException naming the field if nothing is entered in it
   */
  static void checkNotEmpty(EditableTextBase field) throws PrefsException {
    // A null text means nothing was entered; the message quotes the field's name.
    if (field.getTextOrNull() == null) {
      throw new PrefsException(field, new StringBuffer().append("Please enter a value for '").append(field.getName()).append("'.").toString());
    }
  }
}
