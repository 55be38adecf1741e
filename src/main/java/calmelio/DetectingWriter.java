package calmelio;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes characters as UTF-8 in one to three bytes, the encoding DetectingReader reads.
 */
public final class DetectingWriter extends AbstractCharWriter {

	public DetectingWriter(OutputStream output) {
		super(output);
	}

	/**
	 * For example 0xE9 is written as 0xC3 0xA9 and 0x20AC as 0xE2 0x82 0xAC.
	 */
	protected void writeChar(char ch, OutputStream output) throws IOException {
		// A char is one UTF-16 unit, so each half of a surrogate pair is written as its own three
		// bytes.
		if (ch < 0x80) {
			output.write(ch);
		} else if (ch < 0x800) {
			// ch >> 6 is at most 0x1F here, because ch is below 0x800.
			output.write(0xC0 | ch >> 6);
			output.write(0x80 | ch & 0x3F);
		} else {
			output.write(0xE0 | ch >> 12);
			output.write(0x80 | ch >> 6 & 0x3F);
			output.write(0x80 | ch & 0x3F);
		}
	}
}
