package calmelio;

/**
 * Creates the command set of a main window.
 */
public final class CommandSets {
	private CommandSets() {
	}

	/**
	 * Every call creates a new set, and nothing is cached per controller.
	 */
	public static CommandSet of(FrameController controller) {
		return new CommandSet(controller);
	}
}
