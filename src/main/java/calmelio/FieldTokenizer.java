package calmelio;

/**
 * Splits a line of tab-separated fields (as in the <tt>editors</tt> output), one field a call.
 */
final class FieldTokenizer {
	private final String line;
	private int position;

	public FieldTokenizer(String line) {
		ArgChecks.checkNotNull(line);
		this.line = line;
	}

	/**
	 * @return the next field, possibly empty, or <code>null</code> after the last one
	 */
	public String next() {
		// A position one past the length means the last field was returned. "" yields one empty
		// field, and "a\t" yields "a" then "".
		if (position > line.length()) {
			return null;
		}
		int tab = line.indexOf('\t', position);
		int end = tab < 0 ? line.length() : tab;
		String field = line.substring(position, end);
		position = end + 1;
		return field;
	}
}
