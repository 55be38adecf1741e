package calmelio;

import java.io.IOException;
import java.io.Writer;

/**
 * Writer that collects the written characters into lines and hands each complete line (without
 * its '\n') to {@link #write(StringBuffer, boolean)}; a last line without newline is handed over on
 * flush or close.
 */
abstract class LineBufferWriter extends Writer {
    private final StringBuffer line = new StringBuffer();

    /**
     * Writes one line; append tells whether the line ended with a newline.
     */
    protected abstract void write(StringBuffer line, boolean append) throws IOException;

    /**
     * A '\r' is not a line end here and stays in the line text.
     */
    public void write(char[] cbuf, int off, int len) throws IOException {
        for (int i = off; i < off + len; i++) {
            final char ch = cbuf[i];
            if (ch == '\n') {
                // The same buffer is cleared right after this call, so implementations must copy
                // whatever they keep.
                write(line, true);
                line.setLength(0);
            } else {
                line.append(ch);
            }
        }
    }

    public void flush() throws IOException {
        // Only a non-empty partial line is handed over. After "a\n" a flush writes nothing more.
        if (line.length() > 0) {
            write(line, false);
            line.setLength(0);
        }
    }

    public void close() throws IOException {
        // Nothing else is closed; close only hands over the last partial line.
        flush();
    }
}
