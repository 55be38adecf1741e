package calmelio;

/**
 * Told after a view filter setting was changed through a {@link FilterOptionEditor}.
 */
public interface SettingListener {

  /**
   * Called with the settings after the change has been applied.
   */
  void settingChanged(ViewFilterSettings settings);
}
