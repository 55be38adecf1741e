package calmelio;

/**
 * Which clipboard edits an {@link EditorComponent} allows in its current state.
 */
public interface EditCapabilities {

  /** Whether a selection exists that may be removed to the clipboard. */
  boolean canCut();
}
