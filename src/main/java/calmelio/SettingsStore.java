package calmelio;

/**
 * Holds the settings object a view works on. Storing it again marks it as changed, so the owner
 * knows the settings must be saved.
 */
public class SettingsStore {

	private Content settings;
	private boolean modified;

	public Content getSettings() {
		return settings;
	}

	/**
	 * @param modified whether the settings were changed and need saving
	 */
	public void setSettings(Content settings, boolean modified) {
		this.settings = settings;
		// Sticky: once stored as modified, a later store with false does not clear the flag.
		this.modified = this.modified || modified;
	}

	/**
	 * Whether the settings were stored as changed since this store was created.
	 */
	public boolean isModified() {
		return modified;
	}
}
