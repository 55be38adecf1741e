package calmelio;

/**
 * The preferences of the application's dialogs, kept while it runs.
 */
public final class ApplicationPreferences {

  private final CheckoutPreferences checkoutPreferences = new CheckoutPreferences();
  private final ModulePreferences modulePreferences = new ModulePreferences();

  public CheckoutPreferences getCheckoutPreferences() {
    return checkoutPreferences;
  }

  public ModulePreferences getModulePreferences() {
    return modulePreferences;
  }
}
