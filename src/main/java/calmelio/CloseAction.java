package calmelio;

/**
 * Action that closes the window of the given context.
 */
public final class CloseAction extends MenuAction {
	private final ActionContext2 context;
	
	public CloseAction(ActionContext2 context) {
		this.context = (ActionContext2) Checks.requireNonNull(context);
	}
	
	public void perform() {
		WindowCloser.close(context);
	}
}
