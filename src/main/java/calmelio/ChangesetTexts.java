package calmelio;

/**
 * The names and tool tips of the changeset items of the Change Report.
 */
final class ChangesetTexts {
	private ChangesetTexts() {
	}

	/**
	 * Each name has a matching description, which is used as its tool tip.
	 */
	static String getMoveName() {
		return "Move to Changeset...";
	}

	static String getMoveDescription() {
		return "Move the selected files to another changeset.";
	}

	static String getEditName() {
		return "Edit Changeset...";
	}

	static String getEditDescription() {
		return "Edit the name and the comment of the changeset.";
	}
}
