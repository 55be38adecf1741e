package calmelio;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The character encodings offered where files are converted: those stored in the default project
 * settings (Edit|Preferences, page Project Defaults), else the platform's default encoding first,
 * then the common ones this Java supports.
 */
public final class EncodingPreferences {
	private static final String[] COMMON = { "UTF-8", "ISO-8859-1", "ISO-8859-15", "windows-1252", "UTF-16",
			"US-ASCII" };

	/** The settings whose encodings are offered, or null. */
	private FileOptions source;

	/** The platform's default encoding first, then the common ones this Java supports. */
	public static CharsetList createDefaults() {
		List names = new ArrayList();
		// The default encoding always comes first, even if it is not among the common ones.
		names.add(Charset.defaultCharset().name());
		for (int i = 0; i < COMMON.length; i++) {
			// Compared by canonical name, so an alias of a name already listed is not added twice;
			// unsupported names are skipped.
			if (Charset.isSupported(COMMON[i]) && !names.contains(Charset.forName(COMMON[i]).name())) {
				names.add(Charset.forName(COMMON[i]).name());
			}
		}
		return new CharsetList(names);
	}

	public CharsetList getCharsets() {
		// Without a source, the list is built anew on each call.
		return source != null ? source.getCharsets() : createDefaults();
	}

	public void setSource(FileOptions source) {
		this.source = source;
	}
}
