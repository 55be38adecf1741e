package calmelio;

/**
 * The explanation text of a status page.
 */
final class StatusFormatter {
	private StatusFormatter() {
	}

	/**
	 * The model is not read, so every page shows the same description followed by the
	 * one-item-a-line hint.
	 */
	static String format(StatusModel model) {
		return Messages.description() + " One item a line.";
	}
}
