/*
 * Menu action that moves a spinner by a fixed step of +1 or -1, chosen by the increment and
 * decrement factories. Each perform adds the step to the current value.
 */
package calmelio;

final class SpinnerAction extends MenuAction {
    private final int delta;
    private final Spinner spinner;

    public static MenuAction increment(final Spinner target) {
        return new SpinnerAction(target, 1);
    }

    public static MenuAction decrement(final Spinner target) {
        return new SpinnerAction(target, -1);
    }

    private SpinnerAction(final Spinner spinner, int delta) {
        this.spinner = (Spinner) Checks.requireNonNull(spinner);
        this.delta = delta;
    }

    public void perform() {
        spinner.setValue(spinner.getValue() + delta, null, null);
    }
}
