package calmelio;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes lines separated by the line break of the given options. The break is written before
 * every line but the first, so writing a last empty line ends the text with a line break.
 */
final class LineWriter {

	private final Writer writer;
	private final PatchOptions options;
	private boolean first = true;

	public LineWriter(Writer writer, PatchOptions options) {
		this.writer = writer;
		this.options = options;
	}

	public void writeLine(String line) throws IOException {
		// There is no break before the first line, so writing no lines leaves the writer empty.
		if (!first) {
			options.writeEol(writer);
		}
		first = false;
		writer.write(line);
	}

	/**
	 * Closes the underlying writer too.
	 */
	public void close() throws IOException {
		writer.close();
	}
}
