package calmelio;

/**
 * Reads and writes one boolean option of the {@link ViewFilterSettings}; after each write the
 * listener is told, so the view can apply the changed filter.
 */
public abstract class FilterOptionEditor {

  private final SettingListener callback;

  protected FilterOptionEditor(SettingListener callback) {
    // Required up front, since every write tells this listener.
    this.callback = (SettingListener) Checks.requireNonNull(callback);
  }

  protected abstract void setValue(ViewFilterSettings settings, SettingListener callback, boolean value);

  protected abstract boolean getValue(ViewFilterSettings settings);

  public final boolean read(ViewFilterSettings settings) {
    return getValue(settings);
  }

  public final void write(ViewFilterSettings settings, boolean value) {
    // The value is written before the listener hears of it, so the listener reads the new value.
    setValue(settings, callback, value);
    callback.settingChanged(settings);
  }

  /** Switches the option to its other value. */
  public final void toggle(ViewFilterSettings settings) {
    // Reads the current value, then writes its opposite; the listener is told once, through
    // write().
    write(settings, !getValue(settings));
  }
}
