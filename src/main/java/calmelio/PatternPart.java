package calmelio;

/**
 * One segment of an {@link ExtensionMatcher} pattern: a literal text and the wildcard before it.
 */
abstract class PatternPart {

	/** The literal text of the segment. */
	protected final String text;

	protected PatternPart(String text) {
		// The literal that a subclass searches for in indexOf.
		this.text = text;
	}

	/**
	 * @return the index after this segment's match in value, searching from startIndex, or -1
	 */
	public abstract int indexOf(String value, int startIndex);

	/**
	 * Whether this segment, as the last one, accepts the rest of value from startIndex even though
	 * the match ended before the end. Only a segment after '*' can do so.
	 */
	public boolean matches(String value, int startIndex) {
		// The default for segments that are not after '*': a match ending before the end of value
		// never accepts the rest.
		return false;
	}
}
