package calmelio;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Passes the bytes of rlog output on and notes the keyword substitution mode that a
 * <code>keyword substitution: </code> line names on the way.
 */
final class ConvertingInputStream extends FilterInputStream {
	private static final byte[] MARKER = "keyword substitution: ".getBytes();

	private final ByteArrayOutputStream line = new ByteArrayOutputStream();
	private byte[] keywordMode;

	ConvertingInputStream(InputStream in) {
		super(in);
	}

	/** The mode of the first such line read so far, or <b>null</b>. */
	byte[] getKeywordMode() {
		return keywordMode;
	}

	public int read() throws IOException {
		int b = super.read();
		if (b >= 0) {
			note(b);
		}
		return b;
	}

	public int read(byte[] buffer, int offset, int length) throws IOException {
		int n = super.read(buffer, offset, length);
		// At the end of the stream n is -1, so nothing is noted.
		for (int i = 0; i < n; i++) {
			// Masked to 0 to 255 so the newline test and the stored bytes see the same values as
			// read().
			note(buffer[offset + i] & 0xff);
		}
		return n;
	}

	/**
	 * Gathers bytes up to each newline; the newline itself is never kept.
	 */
	private void note(int b) {
		if (b != '\n') {
			line.write(b);
			return;
		}
		byte[] bytes = line.toByteArray();
		line.reset();
		// Once a mode is found, later lines are ignored; a line no longer than the marker is
		// skipped.
		if (keywordMode != null || bytes.length <= MARKER.length) {
			return;
		}
		for (int i = 0; i < MARKER.length; i++) {
			if (bytes[i] != MARKER[i]) {
				return;
			}
		}
		int end = bytes.length;
		// Trailing carriage returns and spaces are dropped; for example "keyword substitution: x
		// \r" gives x.
		while (end > MARKER.length && (bytes[end - 1] == '\r' || bytes[end - 1] == ' ')) {
			end--;
		}
		keywordMode = new byte[end - MARKER.length];
		System.arraycopy(bytes, MARKER.length, keywordMode, 0, keywordMode.length);
	}
}
