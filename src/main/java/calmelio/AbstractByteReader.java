package calmelio;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * A reader that decodes the bytes of an input stream one character at a time. It reads no further
 * ahead than the bytes already available, so the stream can go on being read as bytes.
 */
public abstract class AbstractByteReader extends Reader {
	private final InputStream input;

	protected AbstractByteReader(InputStream input) {
		ArgChecks.checkNotNull(input);
		this.input = input;
	}

	/**
	 * Reads the bytes of the next character from <code>input</code> and decodes them.
	 *
	 * @return the character, or -1 at the end of the stream
	 */
	protected abstract int readByte(InputStream input) throws IOException;

	public int read() throws IOException {
		return readByte(input);
	}

	public int read(char[] buffer, int offset, int length) throws IOException {
		// A zero-length request returns 0 without touching the stream, as Reader requires.
		if (length == 0) {
			return 0;
		}
		int ch = readByte(input);
		if (ch < 0) {
			return -1;
		}
		buffer[offset] = (char) ch;
		int count = 1;
		// Stops once no more bytes are available. A read then blocks for the first character at
		// most, and takes no bytes beyond those already there.
		while (count < length && input.available() > 0) {
			ch = readByte(input);
			if (ch < 0) {
				break;
			}
			buffer[offset + count++] = (char) ch;
		}
		return count;
	}

	public void close() throws IOException {
		input.close();
	}
}
