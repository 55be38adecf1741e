package calmelio;

/**
 * Queued after the report of a {@link CheckoutCommand2}: once the report has run, its action is
 * enabled again.
 */
final class ReenableTask implements ActionRequest {
	private final MenuAction action;

	/**
	 * Only the action is kept; the command is not stored.
	 */
	ReenableTask(CheckoutCommand2 command, MenuAction action) {
		this.action = (MenuAction) Checks.requireNonNull(action);
	}

	public void execute(Event event, CancelFlag cancelFlag) {
		// Passed to the event thread, where Swing component state is changed.
		EdtUtil.invokeLater(new Runnable() {
			public void run() {
				action.setEnabled(true);
			}
		});
	}
}
