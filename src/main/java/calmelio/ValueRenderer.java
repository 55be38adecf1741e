package calmelio;

/**
 * Provides the text conversion for value mode rendering.
 *
 */
final class ValueRenderer extends LabelColumnBase {
  /** Shown instead of a password outside raw mode. */
  private static final String MASK = "********";
  private final int index;
  private boolean raw;

  /**
   * Sets up the value renderer.
   *
   * @param index the index of this column
   */
  public ValueRenderer(int index) {
    super(RepositoryProfileText.getPasswordPassphraseLabel());
    this.index = index;
  }

  protected String formatNode(ValueNode value) {
    // Nodes of other kinds yield null here, and the check below rejects them.
    EntryHandle anse = extractValue(value);
    Checks.requireNonNull(anse);
    // An invalid handle renders as no text rather than failing.
    if (!anse.isValid()) {
      return null;
    }
    if (raw) {
      try {
        // A read failure in raw mode is rethrown as a validation failure, so the caller sees one
        // exception type.
        return anse.getValue(null);
      }
      catch (CvsException2 xk) {
        throw new ValidationException();
      }
    }
    // Without raw mode a stored value is masked.
    return MASK;
  }

  /**
   * @return the index of this column
   */
  public int getIndex() {
    return index;
  }

  /**
   * Controls whether raw mode is shown.
   *
   * @param raw true to show raw values
   */
  public void setRaw(boolean raw) {
    this.raw = raw;
  }

  /**
   * True if raw values are enabled.
   *
   * @return raw flag
   */
  public boolean isRaw() {
    return raw;
  }

  /**
   * Finds the value handle for the value fields.
   *
   * @param value the node to inspect
   * @return the value handle, or null for other nodes
   */
  private static EntryHandle extractValue(ValueNode value) {
    if (value instanceof FieldValueNode) {
      return ((FieldValueNode) value).getEntryHandle();
    }
    else if (value instanceof StoredValueNode) {
      return ((StoredValueNode) value).getPasswordStore();
    }
    else if (value instanceof SimpleValueNode) {
      return ((SimpleValueNode) value).getPasswordStore();
    }
    return null;
  }

  protected String toText(Object value1) {
    // In the profiles table the rows are repository profiles: their password shows only in raw
    // mode, otherwise a stored password is masked.
    if (value1 instanceof Repository) {
      String password = ((Repository) value1).getPassword();
      if (password == null) {
        return null;
      }
      return raw ? password : MASK;
    }
    ValueNode value = (ValueNode) value1;
    return formatNode(value);
  }
}
