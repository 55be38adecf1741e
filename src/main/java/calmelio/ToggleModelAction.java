package calmelio;

/**
 * A check item that switches a {@link ToggleModel} and shows its state.
 */
public final class ToggleModelAction extends MenuAction implements ToggleModelListener {
	private final ToggleModel model;

	public ToggleModelAction(ToggleModel model) {
		this.model = (ToggleModel) Checks.requireNonNull(model);
		setPersistent(true);
		setSelected(model.isSelected());
		model.addListener(this);
	}

	public void perform() {
		// Only flips the model; the check mark follows through modelChanged.
		model.setSelected(!model.isSelected());
	}

	public void modelChanged(ToggleModel changed) {
		// Reads the model given to the constructor.
		setSelected(model.isSelected());
	}
}
