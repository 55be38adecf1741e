package calmelio;

import javax.swing.JCheckBox;

/**
 * Creates a dialog with a continue and a cancel button; run on the event thread.
 */
final class FullDialogCreator implements ComponentFactory2 {
	private final String label;
	private final String title;
	private final String text;
	private final MessageIcon type;
	private final String continueLabel;
	private final String cancelLabel;
	private final boolean continueIsDefault;
	private final JCheckBox checkBox;

	/**
	 * @param continueIsDefault whether continue is the default button; otherwise cancel is
	 */
	FullDialogCreator(String label, String title, String text, MessageIcon type, String continueLabel,
			String cancelLabel, boolean continueIsDefault, JCheckBox checkBox) {
		this.label = label;
		this.title = title;
		this.text = text;
		this.type = type;
		this.continueLabel = continueLabel;
		this.cancelLabel = cancelLabel;
		this.continueIsDefault = continueIsDefault;
		this.checkBox = checkBox;
	}

	/**
	 * Builds a new dialog on each call from the same arguments; the same check box instance is
	 * passed to every one of them.
	 */
	public Object get() {
		return DualButtonRow.create(label, title, text, type, continueLabel, cancelLabel, continueIsDefault, checkBox);
	}
}
