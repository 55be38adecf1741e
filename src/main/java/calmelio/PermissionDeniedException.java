package calmelio;

/**
 * A settings element may not be read in the way asked for; a fatal denial stops the reading.
 */
public class PermissionDeniedException extends XmlParseException {
	private final boolean fatal;

	/** A denial that is not fatal. */
	public PermissionDeniedException() {
		// Not fatal, so the reading can go on.
		this("The settings element may not be read this way.", false);
	}

	public PermissionDeniedException(String message, boolean fatal) {
		super(message);
		this.fatal = fatal;
	}

	public boolean isFatal() {
		return fatal;
	}
}
