package calmelio;

import java.io.IOException;

/**
 * Thrown when bytes read or characters written are not valid in the encoding of the stream.
 */
public class EncodingException extends IOException {

	/**
	 * An IOException, so callers handling stream errors catch these too.
	 */
	public EncodingException(String message) {
		super(message);
	}
}
