package calmelio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bytes that can be read more than once and at any position, such as a file.
 */
public interface ByteSource {
    /**
     * The length is a long, so a source may exceed the int range, while read takes an int count
     * per call.
     */
    long getLength() throws IOException;

    /**
     * A stream over length bytes starting at offset; the caller closes it.
     */
    InputStream openStream(long offset, long length) throws IOException;

    /**
     * Reads length bytes starting at offset into the start of data.
     */
    void read(byte[] data, long offset, int length) throws IOException;
}
