package calmelio;

import javax.swing.JCheckBox;

/**
 * Creates a message dialog with an OK button and an optional check box; run on the event thread.
 */
final class MessageDialogCreator implements ComponentFactory2 {
	private final String label;
	private final String title;
	private final String text;
	private final JCheckBox checkBox;

	MessageDialogCreator(String label, String title, String text, JCheckBox checkBox) {
		this.label = label;
		this.title = title;
		this.text = text;
		this.checkBox = checkBox;
	}

	/**
	 * Each call builds a new dialog. The factory keeps only the texts and the check box.
	 */
	public Object get() {
		// A single button labelled with the OK text, tied to result code 2.
		return new ButtonRowDialog(DialogTypes.INFORMATION, label, title, text,
				new String[] {Localizer.getOkText()}, new int[] {2}, 0, checkBox);
	}
}
