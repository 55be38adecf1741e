package calmelio;

import java.io.IOException;
import java.io.Writer;

/**
 * Line-end style with a fixed separator ("\n", "\r" or "\r\n").
 */
final class SimplePatchOptions implements PatchOptions {

	private final String separator;

	public SimplePatchOptions(String separator) {
		this.separator = (String) Checks.requireNonNull(separator);
	}

	public void writeEol(Writer writer) throws IOException {
		// Writes exactly the separator, with no change to the platform's line end.
		writer.write(separator);
	}
}
