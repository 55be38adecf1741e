package calmelio;

import java.io.IOException;
import java.io.InputStream;

/**
 * A source of bytes that can be read from the start each time it is opened.
 */
public interface InputBuffer {

	/**
	 * Each call must start again at the first byte.
	 */
	InputStream openStream() throws IOException;
}
