package calmelio;

/**
 * The action of the selected line (Enter): runs the view's default action of a row. The alternate
 * and extended forms (Shift, Ctrl) do the same.
 */
final class LineActionHandler extends MenuAction {
	private final FileActions actions;

	LineActionHandler(FocusCycleOwner owner, FileActions actions, ViewModel errors, DialogDisplayer dialogs) {
		this.actions = (FileActions) Checks.requireNonNull(actions);
	}

	public boolean isAvailable() {
		return actions.getDefaultAction() != null && actions.getDefaultAction().isAvailable();
	}

	public void perform() {
		// Availability is checked again, so a key press while no default action is available does
		// nothing.
		if (isAvailable()) {
			actions.getDefaultAction().perform();
		}
	}

	/**
	 * Shift runs the same action as Enter.
	 */
	MenuAction getAlternateAction() {
		return createForm();
	}

	MenuAction getExtendedAction() {
		return createForm();
	}

	/** The same action under another key. */
	private MenuAction createForm() {
		// A new object each call; it asks the handler at every use, so it always follows the
		// handler's availability.
		return new MenuAction() {
			public boolean isAvailable() {
				return LineActionHandler.this.isAvailable();
			}

			public void perform() {
				LineActionHandler.this.perform();
			}
		};
	}
}
