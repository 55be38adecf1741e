package calmelio;

import javax.swing.JButton;
import javax.swing.JCheckBox;

/**
 * Message dialog with one to three buttons and an optional leading check box.
 */
final class ButtonRowDialog extends MessageDialogRequest {
	private static final ButtonPosition[] POSITIONS = {ButtonPosition.FIRST, ButtonPosition.SECOND, ButtonPosition.THIRD};

	private final String[] labels;
	private final int[] results;
	private final int defaultIndex;
	private final JCheckBox checkBox;

	/**
	 * @param labels the button texts, at most three
	 * @param results the result code of each button
	 * @param defaultIndex the index of the default button
	 * @param checkBox shown before the buttons, may be <b>null</b>
	 */
	ButtonRowDialog(MessageIcon icon, String title, String message, String description,
			String[] labels, int[] results, int defaultIndex, JCheckBox checkBox) {
		super(icon, title, message, description);
		// Each label pairs with the result at the same index and takes position FIRST, SECOND or
		// THIRD by that index.
		Checks.check(labels.length == results.length && labels.length <= POSITIONS.length);
		this.labels = labels;
		this.results = results;
		this.defaultIndex = defaultIndex;
		this.checkBox = checkBox;
		// This is kept after the assignments, so anything it reaches of this dialog sees the
		// labels, results and check box.
		initialize();
	}

	protected JButton createButtons(ButtonCustomizer customizer, ComponentRegistry registry) {
		if (checkBox != null) {
			registry.register(checkBox);
			customizer.add(checkBox, ButtonPosition.LEADING);
		}
		JButton defaultButton = null;
		for (int i = 0; i < labels.length; i++) {
			JButton button = createButton(labels[i], results[i], POSITIONS[i], customizer, registry);
			// A defaultIndex outside the labels leaves no default button, and null is returned.
			if (i == defaultIndex) {
				defaultButton = button;
			}
		}
		return defaultButton;
	}
}
