package calmelio;

/**
 * How the lines of the two sides are compared: whitespace and case may be ignored.
 */
public final class DiffConfig {
	private final boolean ignoreWhitespace;
	private final boolean ignoreCase;

	public DiffConfig(boolean ignoreWhitespace, boolean ignoreCase) {
		this.ignoreWhitespace = ignoreWhitespace;
		this.ignoreCase = ignoreCase;
	}

	public boolean isIgnoreWhitespace() {
		return ignoreWhitespace;
	}

	public boolean isIgnoreCase() {
		return ignoreCase;
	}

	/**
	 * The form of a line that is compared: lines with equal forms are equal.
	 */
	public String normalize(String line) {
		String result = line;
		if (ignoreWhitespace) {
			// Character.isWhitespace removes spaces, tabs and line breaks, so "a b" and "ab"
			// compare equal; a non-breaking space is kept.
			final StringBuffer buffer = new StringBuffer(line.length());
			for (int i = 0; i < line.length(); i++) {
				final char ch = line.charAt(i);
				if (!Character.isWhitespace(ch)) {
					buffer.append(ch);
				}
			}
			result = buffer.toString();
		}
		// toLowerCase uses the default locale, so equality can depend on it.
		return ignoreCase ? result.toLowerCase() : result;
	}
}
