package calmelio;

/**
 * Gives the settings object a preferences page works on; {@link #refresh()} takes it anew from the
 * settings being edited.
 */
interface SettingsHolder {
	Object getSettings();

	/**
	 * After refresh, getSettings may return a different object, so callers should not keep the old
	 * one.
	 */
	void refresh();
}
