/*
 * Writes each char as a single byte, so only characters up to 0xFF can be written.
 */
package calmelio;

import java.io.IOException;
import java.io.OutputStream;

public final class Latin1Writer extends AbstractCharWriter {

    public Latin1Writer(final OutputStream stream) {
        super(stream);
    }

    @Override
    protected void writeChar(final char ch, final OutputStream output) throws IOException {
        // A nonzero high byte throws: 0x20AC fails, while 0xE9 passes and is written as the byte
        // 0xE9.
        if ((ch & 0xFF00) > 0) {
            throw new EncodingException("Cannot convert character " + Integer.toHexString(ch));
        }
        output.write(ch & 0xFF);
    }
}
