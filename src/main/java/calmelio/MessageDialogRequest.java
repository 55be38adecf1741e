package calmelio;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A dialog with an icon, a message, an optional description and a row of buttons, each of which
 * ends the dialog with its result code. Subclasses create the buttons and call
 * {@link #initialize()} at the end of their constructor.
 */
public abstract class MessageDialogRequest extends DialogRequest {
	private final MessageIcon icon;
	private final String message;
	private final String description;
	private JComponent component;
	private JButton defaultButton;

	/**
	 * @param icon the kind of message, may be <b>null</b>
	 * @param title the window title
	 * @param message the message, shown in bold
	 * @param description details under the message, may be <b>null</b>
	 */
	protected MessageDialogRequest(MessageIcon icon, String title, String message, String description) {
		this.icon = icon;
		this.message = message;
		this.description = description;
		setTitle(title);
	}

	/**
	 * Creates the buttons and other components of the button row.
	 *
	 * @return the default button
	 */
	protected abstract JButton createButtons(ButtonCustomizer customizer, ComponentRegistry registry);

	/**
	 * Creates a button that ends the dialog with the result and adds it to the row.
	 *
	 * @param registry registers the button for a mnemonic, may be <b>null</b>
	 */
	protected JButton createButton(String text, final int result, ButtonPosition position, ButtonCustomizer customizer, ComponentRegistry registry) {
		JButton button = new JButton(text);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The result was fixed when the button was created, so every press ends the dialog
				// with the same code.
				select(result);
			}
		});
		customizer.add(button, position);
		if (registry != null) {
			registry.register(button);
		}
		return button;
	}

	/**
	 * Builds the dialog's components; called once by the subclass after its fields are set.
	 */
	protected final void initialize() {
		// A second call fails here, so the buttons are never created twice.
		Checks.check(component == null, "Already initialized");
		ComponentRegistry registry = ComponentRegistry.create();
		ButtonCustomizer customizer = new ButtonCustomizer();
		// The buttons are created before finish so the registry has seen all of them. This call
		// reaches the subclass, which is why it calls initialize only after its own fields are
		// set.
		defaultButton = createButtons(customizer, registry);
		registry.finish();

		JPanel text = new JPanel(new BorderLayout(0, 6));
		JLabel messageLabel = new JLabel(message);
		// Bold is derived from the label's own font, so the size and family stay those of the look
		// and feel.
		messageLabel.setFont(messageLabel.getFont().deriveFont(Font.BOLD));
		text.add(messageLabel, BorderLayout.NORTH);
		if (description != null) {
			// A read-only, transparent text area with the label font: it wraps like text but looks
			// like a label.
			JTextArea area = new JTextArea(description);
			area.setEditable(false);
			area.setLineWrap(true);
			area.setWrapStyleWord(true);
			area.setOpaque(false);
			area.setFont(UIManager.getFont("Label.font"));
			// Forty columns set the preferred width, so a long description wraps instead of
			// widening the dialog.
			area.setColumns(40);
			text.add(area, BorderLayout.CENTER);
		}

		JPanel panel = new JPanel(new BorderLayout(12, 12));
		panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		// Both a null kind and a look and feel without that icon leave out the icon column.
		if (icon != null && icon.getIcon() != null) {
			JLabel iconLabel = new JLabel(icon.getIcon());
			iconLabel.setVerticalAlignment(JLabel.TOP);
			panel.add(iconLabel, BorderLayout.WEST);
		}
		panel.add(text, BorderLayout.CENTER);
		panel.add(customizer.build(), BorderLayout.SOUTH);
		component = panel;
	}

	public JComponent getComponent() {
		// Calling this before initialize fails the check.
		Checks.check(component != null, "Not initialized");
		return component;
	}

	/**
	 * Makes the default button react to the Enter key.
	 */
	protected void attachListeners() {
		super.attachListeners();
		// The root pane exists only once the component sits in a window. Without one, Enter gets
		// no default button.
		if (defaultButton != null && component.getRootPane() != null) {
			component.getRootPane().setDefaultButton(defaultButton);
		}
	}

	/**
	 * Ends the dialog as if the default button was pressed.
	 */
	public void performAction() {
		if (defaultButton != null) {
			// doClick runs the button's listener, so the dialog ends with that button's result, as
			// if it had been pressed.
			defaultButton.doClick();
		}
		else {
			super.performAction();
		}
	}
}
