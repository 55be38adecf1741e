package calmelio;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Creates the writer text is written through onto a byte stream (with the encoding of the
 * settings).
 */
public interface WriterFactory {
	/**
	 * Text written to the returned writer goes, encoded, to output.
	 */
	Writer open(OutputStream output) throws IOException;
}
