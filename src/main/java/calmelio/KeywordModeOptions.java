package calmelio;

import java.io.IOException;
import java.io.Writer;

/**
 * The line ends of a file of a keyword substitution mode: <code>b</code> (binary) keeps bare
 * line feeds, other modes write the platform's line separator.
 */
final class KeywordModeOptions implements PatchOptions {
	private final String mode;

	KeywordModeOptions(String mode) {
		this.mode = (String) Checks.requireNonNull(mode);
	}

	String getMode() {
		return mode;
	}

	public void writeEol(Writer writer) throws IOException {
		// Only mode "b" writes a bare line feed; every other mode, even an unknown one, uses the
		// platform separator.
		writer.write("b".equals(mode) ? "\n" : System.getProperty("line.separator"));
	}

	public String toString() {
		return mode;
	}
}
