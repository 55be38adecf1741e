package calmelio;

import java.io.ByteArrayInputStream;
import java.io.Reader;

/**
 * The text of a resource as a command read it, to be read again through the reader provider.
 */
final class ResourceRequest implements ExecutionRequest {
	private final String content;
	private final CacheKey key;
	private final ReaderProvider reader;

	/**
	 * @param revision the revision of the text, <b>null</b> if not known
	 * @param date the date of the text, <b>null</b> if not known
	 */
	ResourceRequest(String content, CacheKey key, String revision, String date, ReaderProvider reader) {
		this.content = content;
		this.key = key;
		this.reader = reader;
	}

	public CacheKey getKey() {
		return key;
	}

	/** A reader of the text. */
	Reader open() throws java.io.IOException {
		// ISO-8859-1 turns each char up to 255 into the byte of the same value, so the provider
		// decodes the original bytes. Any other char becomes '?'.
		return reader.createReader(new ByteArrayInputStream(content.getBytes("ISO-8859-1")));
	}
}
