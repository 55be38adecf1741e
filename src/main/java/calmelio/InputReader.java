package calmelio;

import java.io.IOException;
import java.io.Reader;

/**
 * Reader with support for reading lines ending in CR, LF or CR LF.
 */
public class InputReader
    extends Reader {
    private final Reader reader;
    private final boolean eofOnEmpty;
    private char[] buffer;
    private int pendingChar;
    private boolean eof;

    /**
     * Creates a new InputReader for a reader.
     *
     * @param reader reader to read from.
     * @param eof Expression which determines if empty output is the end of file or not.
     */
    public InputReader(Reader reader, boolean eof) {
        // Default line buffer of 128 chars; it doubles when a line is longer.
        this(reader, eof, 128);
    }

    /**
     * Creates a new InputReader with the given settings.
     *
     * @param reader reader to read from.
     * @param eof Expression which determines if empty output is the end of file or not.
     * @param bufferSize Size of the buffer for read lines.
     */
    public InputReader(Reader reader, boolean eof, int bufferSize) {
        this.reader = reader;
        eofOnEmpty = eof;
        buffer = new char[bufferSize];
    }

    /** {@inheritDoc} */
    public int read(char[] cbuf, int off, int len)
            throws IOException {
        return reader.read(cbuf, off, len);
    }

    /** {@inheritDoc} */
    public void close()
               throws IOException {
        reader.close();
    }

    /**
     * Read a line.
     *
     * @return a string with the line read or <code>null</code> on end-of-input.
     * @throws IOException if reading fails.
     */
    public String readLine()
                    throws IOException {
        // Once the end is reached every later call returns null.
        if (eof) {
            return null;
        }

        int readIndex = 0;
        int c = read();

        while (c != -1) {
            // pendingChar holds a LF to skip right after a CR, so CR LF counts as one break. It is
            // cleared after one character either way.
            int last = pendingChar;
            pendingChar = -1;

            // Only the skipped LF is dropped; any other character is stored.
            if (c != last) {
                if (readIndex == buffer.length) {
                    char[] t = new char[buffer.length * 2];
                    System.arraycopy(buffer, 0, t, 0, buffer.length);
                    buffer = t;
                }

                buffer[readIndex] = (char) c;

                // The returned line excludes the terminator, e.g. "ab\r\ncd" gives "ab" then "cd".
                if (c == '\r') // skip a line feed directly following in the next call
                {
                    pendingChar = '\n';
                    return new String(buffer, 0, readIndex);
                } else if (c == '\n') {
                    return new String(buffer, 0, readIndex);
                }

                readIndex++;
            }

            c = read();
        }

        eof = true;

        // Text after the last break is still returned. An empty tail gives null only when
        // eofOnEmpty is set, otherwise "".
        if (readIndex == 0 && eofOnEmpty) // true eof
        {
            return null;
        }

        return new String(buffer, 0, readIndex);
    }
}
