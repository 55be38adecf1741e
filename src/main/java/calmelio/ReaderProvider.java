package calmelio;

import java.io.InputStream;
import java.io.Reader;

/**
 * Creates readers that decode file or server contents in the configured way.
 */
public interface ReaderProvider {

	/**
	 * Each call wraps the given stream in a new reader.
	 */
	Reader createReader(InputStream input);
}
