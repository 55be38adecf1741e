package calmelio;

/**
 * Creates an information dialog with an OK button; run on the event thread.
 */
final class InfoDialogCreator implements ComponentFactory2 {
	private final String label;
	private final String title;
	private final String text;

	InfoDialogCreator(String label, String title, String text) {
		this.label = label;
		this.title = title;
		this.text = text;
	}

	public Object get() {
		// A new dialog on each call, whose only button is OK.
		return new ButtonRowDialog(DialogTypes.INFORMATION, label, title, text,
				new String[] {Localizer.getOkText()}, new int[] {2}, 0, null);
	}
}
