package calmelio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A dialog with an optional heading and description, content built by the subclass and OK and
 * Cancel buttons.
 * OK ends the dialog only if {@link #checkInput()} passes; otherwise the error is shown and the
 * component the error names gets the focus.
 */
public abstract class BaseDialog extends DialogRequest {
	private final DialogOwner owner;
	private final JTextArea descriptionArea = new JTextArea();
	private final JButton okButton = new JButton(Localizer.getOkText());
	private String heading;
	private JComponent component;

	/**
	 * Creates a dialog that shows input errors over itself.
	 */
	protected BaseDialog() {
		// Without an owner, input errors appear in a JOptionPane over this dialog's component.
		this(null);
	}

	/**
	 * Creates a dialog that shows input errors through the owner's displayer.
	 *
	 * @param owner may be <b>null</b>
	 */
	protected BaseDialog(DialogOwner owner) {
		this.owner = owner;
		descriptionArea.setEditable(false);
		descriptionArea.setLineWrap(true);
		descriptionArea.setWrapStyleWord(true);
		descriptionArea.setOpaque(false);
		descriptionArea.setFont(UIManager.getFont("Label.font"));
		okButton.addActionListener(new ActionTargetListener(this));
	}

	/**
	 * Builds the content shown between the heading and the buttons.
	 */
	protected abstract JComponent createComponent();

	/**
	 * Checks the input before the dialog is confirmed.
	 *
	 * @throws PrefsException if the input is not valid
	 */
	protected void checkInput() throws PrefsException {
	}

	/**
	 * Sets the heading shown above the content; must be called before the content is built.
	 */
	public void setHeading(String heading) {
		this.heading = heading;
	}

	/**
	 * Builds the dialog's components. Subclasses may call this at the end of their constructor,
	 * once all fields that {@link #createComponent()} needs are set.
	 */
	protected void initComponents() {
		// Built only once. A heading or description set after the first build, including the one
		// triggered by getComponent, is never shown.
		if (component != null) {
			return;
		}
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JComponent header = createHeader();
		if (header != null) {
			panel.add(header, BorderLayout.NORTH);
		}
		panel.add(createComponent(), BorderLayout.CENTER);
		panel.add(createButtons(), BorderLayout.SOUTH);
		component = panel;
	}

	/**
	 * The text area under the heading; shown only if it has a text when the dialog is built.
	 */
	public JTextArea getDescriptionArea() {
		return descriptionArea;
	}

	/**
	 * The button that confirms the dialog, for example to change its text.
	 */
	public JButton getOkButton() {
		return okButton;
	}

	private JComponent createHeader() {
		// The description text is read at build time; text set later does not add the area.
		boolean description = descriptionArea.getText().length() > 0;
		if (heading == null && !description) {
			return null;
		}
		JPanel header = new JPanel(new BorderLayout(0, 4));
		if (heading != null) {
			JLabel label = new JLabel(heading);
			label.setFont(label.getFont().deriveFont(Font.BOLD));
			header.add(label, BorderLayout.NORTH);
		}
		if (description) {
			header.add(descriptionArea, BorderLayout.CENTER);
		}
		return header;
	}

	public JComponent getComponent() {
		initComponents();
		return component;
	}

	/** OK is the default button: Enter confirms the dialog. */
	protected void attachListeners() {
		// The component must already be built and inside a window, or the component or its root
		// pane is null here.
		component.getRootPane().setDefaultButton(okButton);
	}

	/**
	 * Confirms the dialog if the input passes the check.
	 */
	public void performAction() {
		try {
			checkInput();
		}
		catch (PrefsException e) {
			showInputError(e);
			return;
		}
		// Reached only after the check passes, so a failed check leaves the dialog open. Cancel
		// selects 1 instead.
		select(2);
	}

	private void showInputError(PrefsException e) {
		// The exception's own title is used first, with the dialog title as the fallback.
		String title = e.getTitle() != null ? e.getTitle() : getTitle();
		if (owner != null) {
			Dialogs.showError(null, title, e.getMessage(), owner.getDisplayer());
		}
		else {
			JOptionPane.showMessageDialog(component, e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
		}
		// Only a Component source gets the focus; any other source is left alone.
		if (e.getSource() instanceof Component) {
			((Component) e.getSource()).requestFocusInWindow();
		}
	}

	private JComponent createButtons() {
		JButton cancel = new JButton(Localizer.getCancelText());
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				select(1);
			}
		});
		// OK is added first, so it stands to the left of Cancel.
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		buttons.add(okButton);
		buttons.add(cancel);
		return buttons;
	}
}
