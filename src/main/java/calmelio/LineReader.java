package calmelio;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits text into lines at "\n", "\r\n" or "\r"; the lines are returned without their breaks.
 * Text that ends with a line break has a last empty line, unless that line is skipped.
 */
final class LineReader {

	private final Reader reader;
	private final boolean skipLastEmptyLine;
	private int pending = -2;
	private boolean done;

	/**
	 * @param skipLastEmptyLine whether the empty line after a final line break is left out
	 */
	public LineReader(Reader reader, boolean skipLastEmptyLine) {
		this.reader = reader;
		this.skipLastEmptyLine = skipLastEmptyLine;
	}

	/**
	 * @return the next line, or null at the end
	 */
	public String readLine() throws IOException {
		if (done) {
			return null;
		}
		final StringBuffer line = new StringBuffer();
		int ch = pending != -2 ? pending : reader.read();
		pending = -2;
		while (ch >= 0) {
			if (ch == '\n') {
				return line.toString();
			}
			if (ch == '\r') {
				final int next = reader.read();
				if (next != '\n') {
					pending = next;
				}
				return line.toString();
			}
			line.append((char) ch);
			ch = reader.read();
		}
		done = true;
		if (line.length() == 0 && skipLastEmptyLine) {
			return null;
		}
		return line.toString();
	}

	public void close() throws IOException {
		reader.close();
	}
}
