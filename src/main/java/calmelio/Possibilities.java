package calmelio;

/**
 * Makes the settings a command outside a working copy runs with.
 */
final class Possibilities {
	private Possibilities() {
	}

	/**
	 * @param options the CVS settings of the project the command is for
	 * @param settings the user settings, whose connection settings the command uses
	 * @param connection the connection settings, kept for the set
	 */
	static PossibilitySet create(CvsOptions options, UserSettings2 settings, ClientSettings connection) {
		// The options and user settings give the repository root; the connection settings are
		// passed on unchanged.
		return new PossibilitySet(OperationHandle.create(options, settings), connection);
	}
}
