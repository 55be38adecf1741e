package calmelio;

/**
 * {@link MenuAction} implementation, that delegates to a
 * {@link ToggleCallback} and reflects the state of a {@link ToggleModel}
 * as checked item.
 */
public final class ToggleAction2
        extends MenuAction
        implements ToggleModelListener {

    private final ToggleCallback listener;
    private final ToggleModel model;


    public ToggleAction2(final ToggleCallback listener, final ToggleModel model) {
        this.listener = (ToggleCallback) Checks.requireNonNull(listener);
        this.model = (ToggleModel) Checks.requireNonNull(model);

        // The item starts checked to match the model's current state.
        this.setEnabled(true);
        this.setPersistent(true);
        this.setSelected(this.model.isSelected());

        // Registers this object as a listener with no removal here, so the model holds a reference
        // to it.
        this.model.addListener(this);
    }


    /**
     * {@inheritDoc}
     */
    public void perform() {
        // The model is flipped before the callback runs, so the callback sees the new state; the
        // menu check follows through modelChanged.
        this.model.setSelected(!this.model.isSelected());

        this.listener.toggled();
    }

    /**
     * {@inheritDoc}
     */
    public void modelChanged(final ToggleModel model2) {
        // Reads this action's own model rather than the argument.
        this.setSelected(this.model.isSelected());
    }

}
