package calmelio;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes every call through, but close only flushes, so the wrapped stream stays open for its
 * owner.
 */
public final class GuardedOutputStream extends OutputStream {

    /**
     * The associated output stream.
     */
    private final OutputStream outputStream;

    /**
     * Creates a new delegating output stream.
     * @param outputStream Output stream to delegate to.
     */
    public GuardedOutputStream(final OutputStream outputStream) {
        Checks.requireNonNull(outputStream);
        this.outputStream = outputStream;
    }

    /**
     * Writes a single byte.
     * @param c Character to write.
     * @throws IOException Signals an IO error.
     */
    public void write(final int c)
            throws IOException {

        outputStream.write(c);
    }

    /**
     * Writes the specified bytes.
     * @param buffer Buffer that should be written.
     * @throws IOException Signals an IO error.
     */
    public void write(final byte[] buffer)
            throws IOException {

        outputStream.write(buffer);
    }

    /**
     * Writes a part of the specified bytes.
     * @param buffer Buffer that should be written.
     * @param offset Skip bytes at the beginning.
     * @param size Number of bytes to write.
     * @throws IOException Signals an IO error.
     */
    public void write(final byte[] buffer,
                      final int offset,
                      final int size)
            throws IOException {

        outputStream.write(buffer, offset, size);
    }

    /**
     * Flushes the underlying stream.
     * @throws IOException Signals an IO error.
     */
    public void flush()
            throws IOException {

        outputStream.flush();
    }

    /**
     * Flushes the underlying stream without closing it.
     * @throws IOException Signals an IO error.
     */
    public void close()
            throws IOException {

        flush();
    }
}
