package calmelio;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Reads a byte stream as characters, one byte a character (0-255, as ISO-8859-1). It reads no
 * further ahead than the bytes already available, so the stream can go on being read as bytes.
 */
final class UnsignedByteReader extends Reader {
	private final InputStream input;

	public UnsignedByteReader(InputStream input) {
		ArgChecks.checkNotNull(input);
		this.input = input;
	}

	public int read() throws IOException {
		// Gives the byte as 0 to 255, or -1 at the end, which fits the contract of Reader.read.
		return input.read();
	}

	public int read(char[] buffer, int offset, int length) throws IOException {
		if (length == 0) {
			return 0;
		}
		// The first read may block; at least one character is returned unless the stream has
		// ended.
		int b = input.read();
		if (b < 0) {
			return -1;
		}
		buffer[offset] = (char) b;
		int count = 1;
		// Stops once no more bytes can be read without blocking, so nothing beyond them is
		// consumed.
		while (count < length && input.available() > 0) {
			b = input.read();
			if (b < 0) {
				break;
			}
			buffer[offset + count++] = (char) b;
		}
		return count;
	}

	public void close() throws IOException {
		input.close();
	}
}
