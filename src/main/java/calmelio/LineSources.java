package calmelio;

import java.io.IOException;

/**
 * Reads the lines of a {@link LineSource} as text.
 */
final class LineSources {
	private LineSources() {
	}

	/**
	 * The line at the index without its line end, in the platform's encoding.
	 */
	static String text(LineSource source, int index) {
		final byte[] data;
		try {
			data = source.get(index).getData();
		} catch (IOException ex) {
			throw new ValidationException(ex);
		}
		int length = data.length;
		// Drops every trailing CR and LF, so "ab\r\n" and "ab\n" both give "ab".
		while (length > 0 && (data[length - 1] == '\n' || data[length - 1] == '\r')) {
			length--;
		}
		return new String(data, 0, length);
	}
}
