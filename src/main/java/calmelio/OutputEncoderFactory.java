package calmelio;

import java.io.OutputStream;
import java.io.Writer;

/**
 * Creates the writer (with the file encoding) for an output stream; the counterpart of
 * {@link ReaderProvider}.
 */
public interface OutputEncoderFactory {

	/**
	 * Characters written to the writer go to output in the file encoding.
	 */
	Writer createWriter(OutputStream output);
}
