package calmelio;

/**
 * Matches the pattern after skipping one arbitrary leading symbol.
 */
final class OptionalMatcher extends StringMatcher {
	/**
	 * Constructor.
	 * @param optionalString the string which immediately follows the initial skipable symbol.
	 */
	private OptionalMatcher(String optionalString) {
		super(optionalString);
	}
	
	/**
	 * Skips exactly one character before matching; when that runs past the end of the text there
	 * is no match.
	 */
	public int indexOf(String text, int from) {
		from++;
		if (text.length() < from) {
			return -1;
		}
		return super.indexOf(text, from);
	}
	
	public String toString() {
		return '?' + pattern;
	}
}
