package calmelio;

/**
 * The application configuration of a main window: the preferences of its dialogs.
 */
public final class AppConfiguration implements Configuration {

  private final ApplicationPreferences preferences = new ApplicationPreferences();

  public ApplicationPreferences getPreferences() {
    return preferences;
  }
}
