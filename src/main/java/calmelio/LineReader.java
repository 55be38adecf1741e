package calmelio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits text into lines at "\n", "\r\n" or "\r"; the lines are returned without their breaks.
 * Text that ends with a line break has an empty last line, so written back with a break between
 * the lines it ends the same way; that line is left out when the text is read as ending without
 * a break.
 */
final class LineReader {

	private final Reader reader;
	private final boolean noTrailingNewline;
	/**
	 * -2 means nothing is pending; -1 cannot be used since read returns it at the end.
	 */
	private int pending = -2;
	private boolean done;

	/**
	 * @param noTrailingNewline whether the text is read as ending without a line break
	 */
	public LineReader(Reader reader, boolean noTrailingNewline) {
		this.reader = reader;
		this.noTrailingNewline = noTrailingNewline;
	}

	/**
	 * @return the next line, or null at the end
	 */
	public String readLine() throws IOException {
		// Once the end was returned, every later call returns null without reading.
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
				// A '\r' followed by '\n' is one break. Any other character read ahead, or -1, is
				// kept for the next call.
				final int next = reader.read();
				if (next != '\n') {
					pending = next;
				}
				return line.toString();
			}
			line.append((char) ch);
			ch = reader.read();
		}
		// Example: "a\n" gives "a" then "". When read as ending without a break it gives "a" then
		// null.
		done = true;
		// Text without a final break, such as "a", gives "a" in both modes.
		if (line.length() == 0 && noTrailingNewline) {
			return null;
		}
		return line.toString();
	}

	public void close() throws IOException {
		reader.close();
	}

	/**
	 * Reads all bytes of the stream and splits them into lines that keep their line breaks. The
	 * stream is not closed.
	 */
	public static LineSequence2 readLines(InputStream in) throws IOException {
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		final byte[] chunk = new byte[8192];
		// The stream is read to its end but not closed.
		for (int read = in.read(chunk); read >= 0; read = in.read(chunk)) {
			buffer.write(chunk, 0, read);
		}
		final byte[] data = buffer.toByteArray();
		final List lines = new ArrayList();
		final List endings = new ArrayList();
		int start = 0;
		for (int i = 0; i < data.length; i++) {
			int ending = LineSequence2.EOL_NONE;
			int end = i + 1;
			if (data[i] == '\n') {
				ending = LineSequence2.EOL_LF;
			} else if (data[i] == '\r') {
				// The whole text is in memory, so a CRLF split across reads cannot occur.
				if (i + 1 < data.length && data[i + 1] == '\n') {
					ending = LineSequence2.EOL_CRLF;
					end = i + 2;
					// Skips the '\n' already taken into this line.
					i++;
				} else {
					ending = LineSequence2.EOL_CR;
				}
			}
			if (ending != LineSequence2.EOL_NONE) {
				// Every line shares the one data array and keeps its break bytes.
				lines.add(new RawBytes(data, start, end - start));
				endings.add(new Integer(ending));
				start = end;
			}
		}
		// Trailing bytes without a break form a last line with EOL_NONE; empty input gives no
		// lines.
		if (start < data.length) {
			lines.add(new RawBytes(data, start, data.length - start));
			endings.add(new Integer(LineSequence2.EOL_NONE));
		}
		return new Lines(lines, endings);
	}

	/**
	 * Lines held in memory.
	 */
	private static final class Lines implements LineSequence2 {

		private final List lines;
		private final List endings;

		Lines(List lines, List endings) {
			this.lines = lines;
			this.endings = endings;
		}

		public int size() {
			return lines.size();
		}

		public RawBytes getLine(int index) {
			return (RawBytes) lines.get(index);
		}

		public int getLineEnding(int index) {
			return ((Integer) endings.get(index)).intValue();
		}
	}
}
