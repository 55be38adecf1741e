/*
 * Creates one checkout, one module and one encoding preferences object with the instance; each
 * getter returns its final field, so all callers share and change the same objects.
 */
package calmelio;

/**
 * The preferences of the application's dialogs, kept while it runs.
 */
public final class ApplicationPreferences {

  private final CheckoutPreferences checkoutPreferences = new CheckoutPreferences();
  private final ModulePreferences modulePreferences = new ModulePreferences();
  private final EncodingPreferences encodingPreferences = new EncodingPreferences();

  public CheckoutPreferences getCheckoutPreferences() {
    return checkoutPreferences;
  }

  public ModulePreferences getModulePreferences() {
    return modulePreferences;
  }

  public EncodingPreferences getEncodingPreferences() {
    return encodingPreferences;
  }
}
