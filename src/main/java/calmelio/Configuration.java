package calmelio;

/**
 * The application configuration a {@link Console} and a running command are created with.
 */
public interface Configuration {
	/** The preferences of the application's dialogs. */
	ApplicationPreferences getPreferences();

	/** What jobs on a selection handle. */
	PossibilityProvider getPossibilities();
}
