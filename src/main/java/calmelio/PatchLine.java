package calmelio;

/**
 * One line of a patch chunk: a removal ('-'), an addition ('+') or context (' ').
 */
public final class PatchLine {

	private final char marker;
	private final String text;

	/**
	 * @param marker the first character of the patch line
	 * @param text   the line without the marker and without its line break
	 */
	public PatchLine(char marker, String text) {
		this.marker = marker;
		this.text = text;
	}

	/**
	 * Any marker other than '-' and '+' counts as context.
	 */
	public boolean isRemoval() {
		return marker == '-';
	}

	public boolean isAddition() {
		return marker == '+';
	}

	public String getText() {
		return text;
	}

	/**
	 * Text must not be null, or equals and hashCode throw.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof PatchLine)) {
			return false;
		}
		final PatchLine other = (PatchLine) o;
		return marker == other.marker && text.equals(other.text);
	}

	public int hashCode() {
		return marker * 31 + text.hashCode();
	}
}
