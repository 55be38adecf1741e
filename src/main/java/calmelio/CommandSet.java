package calmelio;

/**
 * The commands of a main window, all run through the window's controller.
 */
public final class CommandSet {
	private final FrameController controller;

	CommandSet(FrameController controller) {
		// Every command in the set needs a controller, so null is rejected.
		this.controller = (FrameController) Checks.requireNonNull(controller);
	}

	public FrameController getController() {
		return controller;
	}
}
