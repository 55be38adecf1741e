package calmelio;

import java.util.Set;

/**
 * The command line of a profile: the program (primary row, with a file chooser) and its
 * arguments (secondary row, with the menu of the placeholders).
 */
final class LocationPanels {
	private final DirectoryController command;
	private final LocationField primary;
	private final LocationField secondary;

	LocationPanels(DialogDisplayer displayer) {
		// Both rows come from one controller, so program and arguments are enabled, shown and
		// stored together.
		command = new DirectoryController(displayer);
		primary = new LocationField(command.getTopHost());
		secondary = new LocationField(command.getPathHost());
	}

	LocationField primary() {
		return primary;
	}

	LocationField secondary() {
		return secondary;
	}

	void register(ComponentRegistry registry) {
		command.register(registry);
	}

	void setEnabled(boolean enabled) {
		command.enable(enabled);
	}

	/** Shows the program and the arguments. */
	void setLocation(FileStarter location) {
		command.bind(location);
	}

	/**
	 * @param required whether a program must be entered
	 * @param parameters the placeholders ({@link SettingKey}) the arguments may use
	 */
	void validate(boolean required, Set parameters) throws ProfileException {
		try {
			command.enable(required, parameters);
		} catch (ValidationException e) {
			// Any validation failure is reported on the program field, whichever row it concerns.
			throw new ProfileException(primary.field(), e.getMessage());
		}
	}

	/** Stores the entered program and arguments. */
	void fillDefaults(FileStarter location) {
		command.open(location);
	}
}
