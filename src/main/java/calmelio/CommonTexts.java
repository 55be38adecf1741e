package calmelio;

/**
 * Texts that several dialogs share.
 */
public final class CommonTexts {
	private CommonTexts() {
	}

	public static String getIgnoreWhitespaceLabel() {
		return "Ignore whitespace changes";
	}
}
