package calmelio;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * A labelled single-line text field of a form. Besides being enabled, the field can be made
 * inactive, which disables the text field but not the label.
 */
public class TextFieldEditor2 extends EditableTextBase {

	/**
	 * Created on the first call of getTextField, not in the constructor.
	 */
	private JTextField textField;
	/**
	 * Only disables the text field; the label follows isEnabled alone.
	 */
	private boolean active = true;

	public TextFieldEditor2(String label) {
		super(label);
	}

	/** Creates the text field; subclasses may decorate it. */
	protected JTextField createTextField() {
		final JTextField field = new JTextField();
		setLabelTarget(field);
		return field;
	}

	/** The text field, created on first use; its edits are reported to the listeners. */
	public final JTextField getTextField() {
		// The document listener is added only here, so it is attached once per field.
		if (textField == null) {
			textField = createTextField();
			addDocumentChangeListener();
		}
		return textField;
	}

	public JTextComponent getTextComponent() {
		return getTextField();
	}

	protected JComponent createEditorComponent() {
		return getTextField();
	}

	protected void populateMenu(MenuBuilder builder) {
		// Each call may create the text field.
		builder.addItem(TextEditAction.cut(getTextField()));
		builder.addItem(TextEditAction.copy(getTextField()));
		builder.addItem(TextEditAction.paste(getTextField()));
	}

	public void setTextColumns(int columns) {
		getTextField().setColumns(columns);
	}

	public boolean isActive() {
		// An inactive or a disabled editor both count as inactive.
		return active && isEnabled();
	}

	public void setActive(boolean active) {
		this.active = active;
		// Applies the new state to the text field at once.
		updateEnabled();
	}

	protected void updateEnabled() {
		// The label takes the enabled state first; the text field then also needs active.
		super.updateEnabled();
		getTextComponent().setEnabled(isActive());
	}

	/** Moves the keyboard focus into the text field when focused is true. */
	public void setFocused(boolean focused) {
		// False leaves the focus where it is.
		if (focused) {
			getTextField().requestFocusInWindow();
		}
	}
}
