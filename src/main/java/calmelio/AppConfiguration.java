package calmelio;

/**
 * The application configuration of a main window: the preferences of its dialogs.
 */
public final class AppConfiguration implements Configuration, PossibilityProvider {

  private final ApplicationPreferences preferences = new ApplicationPreferences();

  public ApplicationPreferences getPreferences() {
    return preferences;
  }

  /**
   * The configuration serves as its own possibility provider, so both getters lead back to this
   * one instance.
   */
  public PossibilityProvider getPossibilities() {
    return this;
  }

  /** The global ignore list. */
  public IgnoreFilter getNodeFilter() {
    return IgnoreList.getGlobal();
  }
}
