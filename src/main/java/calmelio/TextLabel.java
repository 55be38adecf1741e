/*
 * Shows a fixed read-only text beside its own label; both factories build it through the private
 * constructor, and createEditorComponent hands the value label to the LabeledComponent base.
 */
package calmelio;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A read-only value shown as text, with its own label.
 */
public final class TextLabel extends LabeledComponent {

	private final JLabel value = new JLabel();

	private TextLabel(String label) {
		super(label);
		// The value label, not the text, is passed to setLabelTarget.
		setLabelTarget(value);
	}

	public static TextLabel createSingleColumn(String label) {
		return new TextLabel(label);
	}

	public static TextLabel createWithText(String label, String text) {
		final TextLabel result = new TextLabel(label);
		// Text can also be set later through setText.
		result.setText(text);
		return result;
	}

	public void setText(String text) {
		value.setText(text);
	}

	protected JComponent createEditorComponent() {
		return value;
	}
}
