package calmelio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the lines of a CVS/Entries file: file entries ("/name/rev/...") and directory entries
 * ("D/name////"); other lines, as the lone "D", are skipped.
 */
final class EntryParser {
	private final byte[] buffer;

	/**
	 * @param buffer the buffer the stream is read through
	 */
	EntryParser(byte[] buffer) {
		this.buffer = (byte[]) Checks.requireNonNull(buffer);
	}

	public void parse(InputStream source, EntrySequence handler) throws IOException {
		StringBuffer line = new StringBuffer();
		for (int count = source.read(buffer); count >= 0; count = source.read(buffer)) {
			for (int i = 0; i < count; i++) {
				// Each byte becomes the char of the same value, e.g. 0xE9 gives 'é'; the mask
				// keeps bytes above 0x7F from turning negative.
				char c = (char) (buffer[i] & 0xff);
				if (c == '\n') {
					addLine(line.toString(), handler);
					line.setLength(0);
				} else if (c != '\r') {
					line.append(c);
				}
			}
		}
		// The last line may lack a newline; if it is empty, addLine skips it.
		addLine(line.toString(), handler);
		handler.onEnd();
	}

	private static void addLine(String line, EntrySequence handler) {
		if (line.startsWith("/") || line.startsWith("D/")) {
			handler.addEntry(CvsEntry.parseEntryLine(line));
		}
	}
}
