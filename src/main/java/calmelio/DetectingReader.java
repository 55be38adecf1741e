package calmelio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads unicode characters from UTF-8, automatically detecting the number of
 * bytes of a character encoding.
 */
public final class DetectingReader extends AbstractByteReader {

    /**
     * Decodes one character per readByte call, built from one to three UTF-8 bytes.
     */
    public DetectingReader(final InputStream input) {
        super(input);
    }

    @Override
    protected int readByte(final InputStream input) throws IOException {
        // Returns -1 only when the stream ends before a lead byte. Running out inside a character
        // throws EncodingException instead.
        final int firstWord = input.read();
        if (firstWord < 0) {
            return -1;
        }
        final int b0 = firstWord & 0xff;
        if (b0 < 0x80) { // starts with 0xxxxxxx -> 1 byte character, plain ASCII
            return b0;
        }
        // Example: 0xC3 0xA9 gives (0x03 << 6) | 0x29 = 0xE9.
        if ((b0 & 0xE0) == 192) { // starts with 110xxxxx -> 2 bytes character
            final int secondWord = input.read();
            if (secondWord < 0) {
                throw new EncodingException("Unexpected eof while reading " + Integer.toHexString(b0));
            }
            final int b1 = secondWord & 0xff;
            if ((b1 & 0xC0) != 128) { // starts with 10xxxxxx -> second byte of character
                throw new EncodingException("Invalid second unicode character " + Integer.toHexString(b0) + " " + Integer.toHexString(b1));
            }
            return (b0 & 0x1F) << 6 | b1 & 0x3F;
        } else if ((b0 & 0xf0) == 224) { // starts with 1110xxxx -> 3 bytes character
            final int word2 = input.read();
            if (word2 < 0) {
                throw new EncodingException("Unexpected eof while reading " + Integer.toHexString(b0));
            }
            final int b1 = word2 & 0xff;
            if ((b1 & 0xC0) != 128) { // starts with 10xxxxxx -> second byte of character
                throw new EncodingException("Invalid second unicode character " + Integer.toHexString(b0) + " " + Integer.toHexString(b1));
            }
            final int word3 = input.read();
            if (word3 < 0) {
                throw new EncodingException("Unexpected eof while reading " + Integer.toHexString(b0) + " " + Integer.toHexString(b1));
            }
            final int b2 = word3 & 0xff;
            if ((b2 & 0xC0) != 128) { // starts with 10xxxxxx -> third byte of character
                throw new EncodingException("Invalid second unicode character " + Integer.toHexString(b0) + " " + Integer.toHexString(b1) + " " + Integer.toHexString(b2));
            }
            return (b0 & 0xF) << 12 | (b1 & 0x3F) << 6 | b2 & 0x3F;
        } else {
            throw new EncodingException("Invalid first unicode character " + Integer.toHexString(b0));
        }
    }
}
