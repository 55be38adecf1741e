/*
 * Persistent toggle menu item that mirrors a boolean option. It starts with the option's value,
 * and each perform copies the selection back into the option and saves the store's current
 * settings again.
 */
package calmelio;

public final class
  ValueCommitter
    extends MenuAction
{
  private final ToggleOption  option;
  private final SettingsStore store;

  public
  ValueCommitter (ToggleOption option, SettingsStore store) {

    this.option = (ToggleOption) Checks.requireNonNull (option);

    this.store  = (SettingsStore) Checks.requireNonNull (store);

    setPersistent (true);
    setSelected (option.getValue ());
  }

  public void
  perform () {

    option.setValue (isSelected ());

    store.setSettings (store.getSettings (), true);
  }
}
