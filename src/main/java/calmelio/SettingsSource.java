package calmelio;

/**
 * Where a wizard page reads the value it starts with.
 */
interface SettingsSource {

	/** The keyword mode to start with; <b>null</b> for the default. */
	KeywordMode2 getValue();
}
