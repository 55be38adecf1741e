package calmelio;

/**
 * Where the text of a line starts and ends, its line break left out.
 */
final class LineOffsets {
	private LineOffsets() {
	}

	static int startOf(LineElement line, DisplaySettings settings) {
		return line.getStartOffset();
	}

	static int endOf(LineElement line, DisplaySettings settings) {
		// Example: a line starting at 10 with text "abc" ends at 13, before its break.
		return line.getStartOffset() + line.getText().length();
	}
}
