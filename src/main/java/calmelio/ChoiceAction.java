package calmelio;

/**
 * A menu action over an on/off model whose {@link ToggleAction} items either set a fixed value
 * or, while no value is current, run this action, which flips the model.
 */
class ChoiceAction extends MenuAction {
	private final ToggleModel model;
	private Boolean current;

	ChoiceAction(ToggleModel model) {
		this.model = (ToggleModel) Checks.requireNonNull(model);
	}

	/** The value a toggle set last, or <b>null</b> if none did. */
	static Boolean currentOf(ChoiceAction action) {
		return action.current;
	}

	static void setCurrent(ChoiceAction action, boolean value) {
		// Records the value and sets the model; from then on currentOf is not null.
		action.current = Boolean.valueOf(value);
		action.model.setSelected(value);
	}

	public void perform() {
		// Flips the model whatever the current value is, and leaves current unchanged.
		model.setSelected(!model.isSelected());
	}
}
