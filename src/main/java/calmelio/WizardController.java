package calmelio;

import java.awt.KeyboardFocusManager;
import java.util.List;

/**
 * Runs a wizard whose steps are made before its window, since they change the window's buttons:
 * the window ({@link WizardWindow}) is created when the wizard is shown.
 */
final class WizardController {
	private final String title;
	private final WizardData data;
	private WizardWindow window;

	WizardController(String title, WizardData data) {
		this.title = (String) Checks.requireNonNull(title);
		this.data = (WizardData) Checks.requireNonNull(data);
	}

	/**
	 * Shows the steps in a modal window over the active one; false if the wizard was cancelled.
	 */
	boolean show(List steps) {
		// The owner is the window that is active now. It is null when no window of the application
		// is active, and the dialog then has no owner.
		window = new WizardWindow(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), title,
				data, steps);
		// Blocks until the modal window closes.
		return window.show();
	}

	/** Enables the button that leaves the current step forward (Next, or Finish on the last step). */
	void setNextEnabled(boolean enabled) {
		// Calls before show() find no window yet and are ignored.
		if (window != null) {
			window.setNextEnabled(enabled);
		}
	}
}
