package calmelio;

/**
 * Base of preferences read from a {@link PrefsStore}.
 */
public abstract class PreferencesBase {

  private final PrefsStore source;

  protected PreferencesBase(PrefsStore source) {
    // Kept as given; subclasses read through getSource().
    this.source = source;
  }

  /** The store the preferences are read from. */
  protected final PrefsStore getSource() {
    return source;
  }
}
