package calmelio;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * The character encodings offered where files are converted: the platform's default encoding
 * first, then the common ones this Java supports.
 */
public final class EncodingPreferences {
	private static final String[] COMMON = { "UTF-8", "ISO-8859-1", "ISO-8859-15", "windows-1252", "UTF-16",
			"US-ASCII" };

	private CharsetList charsets;

	public CharsetList getCharsets() {
		if (charsets == null) {
			List names = new ArrayList();
			names.add(Charset.defaultCharset().name());
			for (int i = 0; i < COMMON.length; i++) {
				if (Charset.isSupported(COMMON[i]) && !names.contains(Charset.forName(COMMON[i]).name())) {
					names.add(Charset.forName(COMMON[i]).name());
				}
			}
			charsets = new CharsetList(names);
		}
		return charsets;
	}

	public void setCharsets(CharsetList charsets) {
		this.charsets = charsets;
	}
}
