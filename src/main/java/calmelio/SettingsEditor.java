package calmelio;

/**
 * Edits a copy of some settings, so changes made while editing do not touch the original. The
 * copy is made with the settings' {@link Mapping}.
 */
public final class SettingsEditor {

  private final Content value;

  public SettingsEditor(Content original, Mapping mapping) {
    // The copy is taken once, here; later changes to the original are not seen by the editor.
    this.value = ObjectCloner.clone((Content) Checks.requireNonNull(original), mapping);
  }

  /** The settings being edited. */
  public Content getValue() {
    return value;
  }
}
