package calmelio;

/**
 * Empties the text area of an output panel.
 */
final class ClearOutputAction extends MenuAction {
	final OutputPanel panel;

	/**
	 * The token only selects this constructor and is not stored.
	 */
	ClearOutputAction(OutputPanel panel, AccessMarker token) {
		this.panel = panel;
	}

	/**
	 * Runs on each menu invocation and empties the whole text area of the panel.
	 */
	public void perform() {
		panel.clear();
	}
}
