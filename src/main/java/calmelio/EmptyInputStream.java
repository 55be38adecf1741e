/*
 * Input stream with no data that reports end of stream on every read.
 */
package calmelio;

import java.io.InputStream;

/**
 * Empty input stream.
 */
public class EmptyInputStream extends InputStream {
    public int read() {
        return -1;
    }
}
