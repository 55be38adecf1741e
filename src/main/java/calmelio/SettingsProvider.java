package calmelio;

/**
 * Tells a settings dialog which settings it edits.
 */
interface SettingsProvider {

	/**
	 * True if the settings are those of one project, false if they are the defaults for new projects.
	 */
	boolean getSettings();
}
