package calmelio;

/**
 * How the file search pattern is matched against file names. Each kind creates the
 * {@link NameMatcher} for a pattern; the kind is stored by its index.
 */
public abstract class FileNameMatch {

	/**
	 * The indexes are what is stored in the settings. They must stay unique and unchanged, or
	 * stored choices will read back differently.
	 */
	public static final FileNameMatch DEFAULT = new StatusPresetGamma(0, "Default");
	public static final FileNameMatch LOWER_CASE = new StatusPresetAlpha(1, "Lower Case");
	public static final FileNameMatch WILDCARDS = new StatusPresetBeta(2, "Wildcards");

	/**
	 * read finds only the kinds listed here, so every kind must be in this array.
	 */
	private static final FileNameMatch[] VALUES = {DEFAULT, LOWER_CASE, WILDCARDS};

	private final int index;
	private final String text;
	private final String description;

	protected FileNameMatch(int index, String text, String description) {
		this.index = index;
		this.text = text;
		this.description = description;
	}

	public String toString() {
		return text;
	}

	/**
	 * @return the matcher used when no option is given
	 */
	public abstract NameMatcher createDefaultState();

	public abstract NameMatcher createState(boolean ignoreCase);

	public static void write(XmlWriter writer, String key, FileNameMatch value) {
		// Only the index is written, never the text.
		writer.writeInt(key, value.index);
	}

	/**
	 * An unknown stored index gives the default value.
	 */
	public static FileNameMatch read(XmlReader reader, String key, FileNameMatch defaultValue)
			throws XmlParseException {
		// A missing key yields the default's index, and an index not in VALUES also gives the
		// default.
		final int stored = reader.readInt(key, defaultValue.index);
		for (int i = 0; i < VALUES.length; i++) {
			if (VALUES[i].index == stored) {
				return VALUES[i];
			}
		}
		return defaultValue;
	}
}
