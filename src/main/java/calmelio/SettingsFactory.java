package calmelio;

/**
 * Creates the {@link ConflictSolverSettings} for a "ConflictSolverSettings" element of the settings
 * file.
 */
final class SettingsFactory implements ContentFactory {

	public Content create() {
		// A new object for every element read.
		return new ConflictSolverSettings();
	}
}
