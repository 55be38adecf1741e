package calmelio;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * A writer that encodes each character on its own into the bytes of an output stream.
 */
public abstract class AbstractCharWriter extends Writer {
	private final OutputStream output;

	protected AbstractCharWriter(OutputStream output) {
		ArgChecks.checkNotNull(output);
		this.output = output;
	}

	/** Writes the bytes of <code>ch</code> to <code>output</code>. */
	protected abstract void writeChar(char ch, OutputStream output) throws IOException;

	public void write(int ch) throws IOException {
		// Only the low 16 bits of ch are kept, as Writer.write(int) specifies.
		writeChar((char) ch, output);
	}

	public void write(char[] buffer, int offset, int length) throws IOException {
		// Each character is encoded alone, so a surrogate pair reaches writeChar as two separate
		// calls.
		for (int i = offset; i < offset + length; i++) {
			writeChar(buffer[i], output);
		}
	}

	public void flush() throws IOException {
		output.flush();
	}

	public void close() throws IOException {
		output.close();
	}
}
