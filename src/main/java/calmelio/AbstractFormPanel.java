package calmelio;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * A dialog made of a content panel and a bar of buttons below it. The form is built on first
 * use, or earlier by initForm().
 */
public abstract class AbstractFormPanel extends DialogRequest {

	private JComponent formPanel;
	private ButtonBar buttonBar;
	private JButton button;

	protected AbstractFormPanel() {
	}

	/** Creates the content above the buttons. */
	protected abstract JComponent createPanel();

	/**
	 * Adds the buttons to the bar; returns the button that gets the focus when the dialog opens
	 * (may be null).
	 */
	protected abstract JButton createButton(ButtonBar bar);

	/** Builds the form; later calls do nothing. */
	protected void initForm() {
		// formPanel is set last, so it marks a completed build; every later call returns here.
		if (formPanel != null) {
			return;
		}
		buttonBar = new ButtonBar();
		// The buttons are created before the content panel, and the returned button is kept for
		// getButton.
		button = createButton(buttonBar);
		final JPanel panel = new JPanel(new BorderLayout(0, 12));
		// Leaves a 12-pixel margin around the form, and the layout leaves 12 pixels between
		// content and buttons.
		panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		panel.add(createPanel(), BorderLayout.CENTER);
		panel.add(buttonBar.getComponent(), BorderLayout.SOUTH);
		formPanel = panel;
	}

	protected final JComponent getFormPanel() {
		initForm();
		return formPanel;
	}

	public JComponent getComponent() {
		return getFormPanel();
	}

	/** The button returned by createButton, or null. */
	protected final JButton getButton() {
		initForm();
		return button;
	}

	/** Makes the bar's default button the default button of the window. */
	protected void focusButton() {
		// getFormPanel builds the form if needed, so buttonBar is set below.
		final JRootPane rootPane = SwingUtilities.getRootPane(getFormPanel());
		// Nothing changes while the form is not yet in a window or the bar has no default button.
		if (rootPane != null && buttonBar.getDefaultButton() != null) {
			rootPane.setDefaultButton(buttonBar.getDefaultButton());
		}
	}

	/** Called each time the dialog is about to be shown. */
	protected void onOpen() {
		focusButton();
	}

	protected void attachListeners() {
		// Attaching counts as an opening, so the default button is set again each time.
		onOpen();
	}
}
