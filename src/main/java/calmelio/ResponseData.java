package calmelio;

import java.io.InputStream;

/**
 * The contents of a file sent with a server response: the stream positioned at its first byte and
 * the decoder for text files.
 */
public final class ResponseData {
	private final InputStream input;
	private final FileProgress charset;

	/**
	 * Kept as given; the caller positions the stream at the file's first byte.
	 */
	public ResponseData(InputStream input, FileProgress charset) {
		this.input = input;
		this.charset = charset;
	}

	/** The stream the file's bytes are read from; exactly the announced length belongs to it. */
	public InputStream getInputStream() {
		return input;
	}

	/** Decodes the file if it is text. */
	public FileProgress getCharset() {
		return charset;
	}
}
