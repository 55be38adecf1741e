package calmelio;

/**
 * A form option that the user switches (check box or radio button).
 */
public abstract class OptionComponent extends ChangeEvent2 {

	/**
	 * Only subclasses, the concrete check box or radio button, create instances.
	 */
	protected OptionComponent() {
	}

	/** Called when the user switched the option; tells the listeners. */
	protected void runAction() {
		fireStateChanged();
	}
}
