package calmelio;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Writes characters as UTF-8 straight to an output stream, without buffering, so what is written
 * is on the stream at once. A <code>null</code> stream (a log that is switched off) takes
 * everything and writes nothing.
 */
public final class Utf8Writer extends Writer {
	private final OutputStream output;

	/**
	 * @param output the stream to write to, or <code>null</code> to write nowhere
	 */
	public Utf8Writer(OutputStream output) {
		this.output = output;
	}

	public void write(char[] buffer, int offset, int length) throws IOException {
		// A zero-length write does nothing, even with a stream.
		if (output != null && length > 0) {
			// Each chunk is encoded and written at once, with no buffer, so the text reaches the
			// stream immediately.
			output.write(new String(buffer, offset, length).getBytes("UTF-8"));
		}
	}

	public void flush() throws IOException {
		if (output != null) {
			output.flush();
		}
	}

	public void close() throws IOException {
		if (output != null) {
			// Closing this writer closes the wrapped stream as well.
			output.close();
		}
	}
}
