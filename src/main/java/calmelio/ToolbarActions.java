/*
 * Supplies the four fixed answer labels of a yes/no question with all variants; each getter
 * returns the same literal.
 */
package calmelio;

/**
 * The answers of a {@link ToolbarBuilder} question.
 */
final class ToolbarActions {
	private ToolbarActions() {
	}

	static String getStandardAction() {
		return "Yes";
	}

	static String getExtendedAction() {
		return "Yes to All";
	}

	static String getAlternateAction() {
		return "No";
	}

	static String getAlternateExtendedAction() {
		return "No to All";
	}
}
