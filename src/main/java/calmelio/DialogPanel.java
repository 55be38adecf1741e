package calmelio;

/**
 * A {@link BaseDialog} whose input errors are shown through its owner.
 */
public abstract class DialogPanel extends BaseDialog {
	protected DialogPanel(DialogOwner owner) {
		// Cast because the check's result is not typed as DialogOwner.
		super((DialogOwner) Checks.requireNonNull(owner));
	}
}
