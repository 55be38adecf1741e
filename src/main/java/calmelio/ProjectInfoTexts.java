package calmelio;

/**
 * Texts of the wizard step that sums up a project before it is created.
 */
final class ProjectInfoTexts {

	private ProjectInfoTexts() {
	}

	static String stepTitle() {
		return "Summary";
	}

	static String infoText() {
		// Names the Finish and Back buttons; renaming them leaves this text out of step.
		return "Please check the following information. Press Finish to continue or Back to change it.";
	}

	static String nameLabel() {
		return "Name:";
	}

	static String descriptionLabel() {
		return "Description:";
	}

	static String locationLabel() {
		return "Location:";
	}

	static String detailLabel() {
		return "Details:";
	}

	static String notesLabel() {
		return "Notes:";
	}
}
