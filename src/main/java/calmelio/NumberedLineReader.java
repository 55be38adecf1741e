package calmelio;

import java.io.IOException;

/**
 * Counts the lines read from a {@link LineReader}.
 */
final class NumberedLineReader {

	private final LineReader reader;
	/**
	 * The count starts at 0 and is 1 after the first line.
	 */
	private int lineNumber;

	public NumberedLineReader(LineReader reader) {
		this.reader = reader;
	}

	/**
	 * @return the next line, or null at the end
	 */
	public String readLine() throws IOException {
		final String line = reader.readLine();
		// The end (null) is not counted, so further reads at the end keep the count.
		if (line != null) {
			lineNumber++;
		}
		return line;
	}

	/**
	 * @return the number of lines read so far
	 */
	public int getLineNumber() {
		return lineNumber;
	}

	public void close() throws IOException {
		reader.close();
	}
}
