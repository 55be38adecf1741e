package calmelio;

/**
 * Options for reading a settings file with {@link XmlStore#load}.
 */
public final class ParserOptions {

	/**
	 * The only instance: the constructor is private, and defaults() hands out this one immutable
	 * object.
	 */
	private static final ParserOptions DEFAULTS = new ParserOptions(true);

	private final boolean strict;

	private ParserOptions(boolean strict) {
		this.strict = strict;
	}

	/**
	 * Strict reading: an element name the mapping neither registers nor ignores is an error.
	 */
	public static ParserOptions defaults() {
		return DEFAULTS;
	}

	/**
	 * Whether element names unknown to the mapping are errors; otherwise they are skipped.
	 */
	public boolean isStrict() {
		return strict;
	}
}
