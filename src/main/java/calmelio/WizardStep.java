package calmelio;

import javax.swing.JComponent;

/**
 * One page of a wizard. Before the wizard leaves the page forward it calls
 * {@link #checkReady(WizardData)}, then {@link #saveState(WizardData)}.
 */
public abstract class WizardStep {
	private final String title;

	protected WizardStep(String title) {
		// Shown above the page while it is current, and as the title of the error message when
		// checkReady refuses to leave the page.
		this.title = title;
	}

	/** The title of the page. */
	public String getTitle() {
		return title;
	}

	/** The component that shows the page. */
	public abstract JComponent getComponent();

	/**
	 * Checks that the page's input is complete; nothing to check by default.
	 *
	 * @throws PrefsException naming the component to fix
	 */
	public void checkReady(WizardData data) throws PrefsException {
	}

	/**
	 * Stores the page's input in the data; nothing to store by default.
	 */
	public void saveState(WizardData data) {
	}

	/**
	 * Brings the page up to date before it is shown; nothing to refresh by default.
	 */
	public void refreshState() {
	}
}
