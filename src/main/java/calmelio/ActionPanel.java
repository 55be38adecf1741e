package calmelio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tells that a connection has failed and offers to change the proxy settings it used (outer of
 * {@link JobTask} and {@link OwnedTask}): "Proxy Settings..." edits them and ends the dialog with
 * {@link #RETRY}.
 */
final class ActionPanel extends DialogRequest {
	/**
	 * This result is chosen by "Proxy Settings...". It must differ from the Close button's result
	 * 1 so the caller can tell a retry from a close.
	 */
	static final int RETRY = 8;

	private final String message;
	private final String details;
	private final HttpProxySettings proxy;
	private final DialogDisplayer displayer;
	private JComponent component;

	ActionPanel(String title, String message, String details, HttpProxySettings proxy, DialogDisplayer displayer) {
		this.message = message;
		this.details = details;
		// Proxy and displayer must not be null; message and details are not checked, and a null
		// one shows as an empty label.
		this.proxy = (HttpProxySettings) Checks.requireNonNull(proxy);
		this.displayer = (DialogDisplayer) Checks.requireNonNull(displayer);
		setTitle(title);
	}

	public JComponent getComponent() {
		// Built once, on first use. Later calls return the same component, so the labels keep the
		// texts given at construction.
		if (component == null) {
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttons.add(MenuItemBuilder.createButton(new JobTask(this, "Proxy Settings...", RETRY)));
			buttons.add(MenuItemBuilder.createButton(new ActionItem(this, Localizer.getCloseText(), 1)));
			JPanel text = new JPanel(new BorderLayout(0, 6));
			text.add(new JLabel(message), BorderLayout.NORTH);
			text.add(new JLabel(details), BorderLayout.CENTER);
			JPanel panel = new JPanel(new BorderLayout(12, 12));
			// A 12-pixel margin all round, with 12-pixel gaps between text and buttons and 6
			// pixels between message and details.
			panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
			panel.add(text, BorderLayout.CENTER);
			panel.add(buttons, BorderLayout.SOUTH);
			component = panel;
		}
		return component;
	}

	static HttpProxySettings contextOf(ActionPanel panel) {
		return panel.proxy;
	}

	static DialogDisplayer configOf(ActionPanel panel) {
		return panel.displayer;
	}

	/** Ends the dialog with the result. */
	static void applyState(ActionPanel panel, int result) {
		panel.select(result);
	}
}
