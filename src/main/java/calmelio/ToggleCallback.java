package calmelio;

/**
 * Told when a toggle action switched its model, for example to apply a changed compare option.
 */
public interface ToggleCallback {

    /**
     * Called after the model has switched, so the new state can be read.
     */
    void toggled();
}
