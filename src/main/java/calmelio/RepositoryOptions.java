package calmelio;

/**
 * Repository settings of a project, written into the element of {@link CvsOptions}: the encoding
 * of the traffic with the server, UTF-16 detection and how local text files are written.
 */
public final class RepositoryOptions implements RepositorySettings, FileOptions {

	/**
	 * FORMATTERS and FORMATTER_KEYS are parallel: the key at index i names the formatter at i,
	 * e.g. Formatter.CRLF is written as "crlf". Both arrays must keep the same order and length.
	 */
	private static final Formatter[] FORMATTERS = {Formatter.DEFAULT, Formatter.LF, Formatter.CRLF,
			Formatter.CR};
	private static final String[] FORMATTER_KEYS = {"default", "lf", "crlf", "cr"};

	private final TransportSettings transportSettings = new TransportSettings();
	private boolean utf16Detection;
	private boolean maxLineOption;
	private boolean tabSizeOption;
	private Formatter formatter = Formatter.DEFAULT;
	/** The stored encodings, or null for the default ones. */
	private CharsetList charsets;
	private final TrailingSpaceMode trailingSpaceMode = new TrailingSpaceMode();

	public TrailingSpaceMode getTrailingSpaceMode() {
		return trailingSpaceMode;
	}

	public boolean isUtf16Detection() {
		return utf16Detection;
	}

	public void setUtf16Detection(boolean detection) {
		this.utf16Detection = detection;
	}

	public TransportSettings getTransportSettings() {
		return transportSettings;
	}

	public FileOptions getFileOptions() {
		return this;
	}

	/** The project settings name no remote source; the local files are the project's own. */
	public boolean hasRemoteSource() {
		return false;
	}

	/**
	 * Whether the repository is asked through the CVS client/server protocol, which can look up
	 * revisions; the connections of this client always are.
	 */
	public boolean isProtocolSupported() {
		return true;
	}

	public boolean isMaxLineOption() {
		return maxLineOption;
	}

	public void setMaxLineOption(boolean option) {
		this.maxLineOption = option;
	}

	public Formatter getFormatter() {
		return formatter;
	}

	public void setFormatter(Formatter formatter) {
		this.formatter = (Formatter) Checks.requireNonNull(formatter);
	}

	public boolean isTabSizeOption() {
		return tabSizeOption;
	}

	public void setTabSizeOption(boolean option) {
		this.tabSizeOption = option;
	}

	public CharsetList getCharsets() {
		// Never null: while no encodings are stored, the defaults are returned; setCharsets(null)
		// goes back to them.
		return charsets != null ? charsets : EncodingPreferences.createDefaults();
	}

	public void setCharsets(CharsetList charsets) {
		this.charsets = charsets;
	}

	/** Written into the element of the project settings, so the keys differ from theirs. */
	public void write(XmlWriter writer) {
		transportSettings.writeTo(writer);
		writer.writeBoolean("utf16Detection", utf16Detection);
		writer.writeBoolean("maxLineOption", maxLineOption);
		writer.writeBoolean("tabSizeOption", tabSizeOption);
		// Only stored encodings are written. With the defaults the key is left out, so reading
		// keeps the current value.
		if (charsets != null) {
			StringBuffer names = new StringBuffer();
			for (java.util.Iterator it = charsets.getNames().iterator(); it.hasNext();) {
				// Joined with commas, e.g. UTF-8 and ISO-8859-1 give "UTF-8,ISO-8859-1". read
				// splits on the same comma, so a name must not contain one.
				names.append(names.length() > 0 ? "," : "").append(it.next());
			}
			writer.writeString("charsets", names.toString());
		}
		// Compared by identity; a formatter not in the table writes no lineEnd.
		for (int i = 0; i < FORMATTERS.length; i++) {
			if (FORMATTERS[i] == formatter) {
				writer.writeString("lineEnd", FORMATTER_KEYS[i]);
			}
		}
	}

	/** Missing values keep their current ones; an unknown line end reads as the platform's. */
	public void read(XmlReader reader) throws XmlParseException {
		transportSettings.readFrom(reader);
		utf16Detection = reader.readBoolean("utf16Detection", utf16Detection);
		maxLineOption = reader.readBoolean("maxLineOption", maxLineOption);
		tabSizeOption = reader.readBoolean("tabSizeOption", tabSizeOption);
		String names = reader.readString("charsets", (String) null);
		if (names != null) {
			charsets = new CharsetList(java.util.Arrays.asList(names.split(",")));
		}
		String lineEnd = reader.readString("lineEnd", (String) null);
		if (lineEnd != null) {
			// Reset first, so an unknown key ends as DEFAULT instead of keeping the previous
			// formatter.
			formatter = Formatter.DEFAULT;
			for (int i = 0; i < FORMATTER_KEYS.length; i++) {
				if (FORMATTER_KEYS[i].equals(lineEnd)) {
					formatter = FORMATTERS[i];
				}
			}
		}
	}
}
