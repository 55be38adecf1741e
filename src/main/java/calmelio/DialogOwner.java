package calmelio;

/**
 * The owner of a dialog: the displayer that shows the dialog's own messages, such as input
 * errors.
 */
public final class DialogOwner {
	private final DialogDisplayer displayer;

	public DialogOwner(DialogDisplayer displayer) {
		// The displayer is fixed for the life of the owner.
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
	}

	public DialogDisplayer getDisplayer() {
		return displayer;
	}
}
