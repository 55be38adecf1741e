package calmelio;

/**
 * Creates a dialog offering two options (results 8 and 4) and, if cancelable, a cancel button
 * (result 1); run on the event thread.
 */
final class ChoiceDialogCreator implements ComponentFactory2 {
	private final String label;
	private final String title;
	private final String text;
	private final String option1Label;
	private final String option2Label;
	private final boolean cancelable;

	ChoiceDialogCreator(String label, String title, String text, String option1Label, String option2Label,
			boolean cancelable) {
		this.label = label;
		this.title = title;
		this.text = text;
		this.option1Label = option1Label;
		this.option2Label = option2Label;
		this.cancelable = cancelable;
	}

	public Object get() {
		String[] labels = cancelable
				? new String[] {option1Label, option2Label, Localizer.getCancelText()}
				: new String[] {option1Label, option2Label};
		// Results pair with the labels by position: first option 8, second option 4, cancel 1. The
		// cancel text comes from Localizer; the two option labels are used as given.
		int[] results = cancelable ? new int[] {8, 4, 1} : new int[] {8, 4};
		return new ButtonRowDialog(DialogTypes.QUESTION, label, title, text, labels, results, 0, null);
	}
}
