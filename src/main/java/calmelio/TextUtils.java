package calmelio;

/**
 * Static helpers for texts shown in or logged from the user interface.
 */
public final class TextUtils {

	/**
	 * Longest text {@link #shorten(String)} leaves unchanged.
	 */
	private static final int MAX_LENGTH = 60;

	private TextUtils() {
	}

	/**
	 * Shortens a long text by replacing its middle with "...", keeping the start and the end (for a
	 * file path: the root and the file name).
	 */
	public static String shorten(String text) {
		// Null and texts of at most 60 characters come back as they are.
		if (text == null || text.length() <= MAX_LENGTH) {
			return text;
		}
		// A 60 limit leaves 57 characters: 28 from the end and 29 from the start, so the result
		// has exactly 60.
		int tail = (MAX_LENGTH - 3) / 2;
		int head = MAX_LENGTH - 3 - tail;
		return new StringBuffer().append(text.substring(0, head)).append("...")
				.append(text.substring(text.length() - tail)).toString();
	}

	/**
	 * True if the range start..end of the text holds at least one character that is not white
	 * space.
	 */
	public static boolean isToken(String text, int start, int end) {
		// An empty range gives false.
		for (int i = start; i < end; i++) {
			if (!Character.isWhitespace(text.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Describes a text for a log message: its length and the text with line breaks, tabs and
	 * other control characters made visible.
	 */
	public static String describe(String text) {
		if (text == null) {
			return "null";
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(text.length()).append(" chars: \"");
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\n') {
				buffer.append("\\n");
			} else if (c == '\r') {
				buffer.append("\\r");
			} else if (c == '\t') {
				buffer.append("\\t");
			} else if (c < ' ') {
				// Setting bit 16 and dropping the first digit gives four hex digits: character 1
				// becomes "0001".
				buffer.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
			} else {
				buffer.append(c);
			}
		}
		return buffer.append('"').toString();
	}
}
