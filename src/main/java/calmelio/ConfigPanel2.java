package calmelio;

/**
 * A {@link BaseDialog} that shows its input errors over itself. Subclasses that do more when
 * confirmed override {@link #performAction()} and call it on super to end the dialog.
 */
public abstract class ConfigPanel2 extends BaseDialog {
	protected ConfigPanel2() {
	}
}
