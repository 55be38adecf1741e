package calmelio;

/**
 * A control that edits the value of an option; {@link UpdateAction} applies the edited value.
 */
abstract class OptionControl {

	/** The value as the control shows it now. */
	protected abstract Object currentValue();

	/** Makes the value the option's value. */
	public abstract void applyValue(Object value);

	/**
	 * Gives the value the control shows, which may not yet be applied.
	 */
	static Object getCurrentValue(OptionControl control) {
		return control.currentValue();
	}
}
