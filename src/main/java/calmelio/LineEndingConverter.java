/*
 * Copies a text file character by character, replaces each line feed with the line ending written
 * by the configured options, and can drop carriage returns. The source is read through a reader
 * created by the progress object, and the target is written through a writer from the writer
 * factory; both are closed in finally. The two create methods are the only way to get an instance.
 * The one-argument form uses the default options and keeps carriage returns.
 */
package calmelio;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * Converter which replaces all line breaks consistently with a pre-configured
 * version.
 */
final class LineEndingConverter implements FileConverter {

    /**
     * Factory method creating a new instance, using the default
     * line break format.
     *
     * @param writerFactory  target factory for wrapping the output.
     */
    public static FileConverter create(final WriterFactory writerFactory) {
        return new LineEndingConverter(writerFactory,
                                                Formatter.DEFAULT,
                                                false);
    }


    /**
     * Creates a new instance with a given encoding (which encodes
     * line breaks)
     *
     * @param writerFactory  target factory for wrapping the output.
     */
    public static FileConverter create(final WriterFactory writerFactory,
                                                final PatchOptions formatter,
                                                final boolean stripCarriageReturn) {
        return new LineEndingConverter(writerFactory,
                                                formatter, stripCarriageReturn);
    }


    private static final ComponentLogger LOG =
            LogFactory.getLogger("sm.io.text.receive");

    /**
     * Writes the line ending for each line feed; it must be non-null.
     */
    private final PatchOptions encoder;
    private final WriterFactory       writerFactory;
    /**
     * When true, every carriage return is dropped, so a CR LF pair becomes one configured ending;
     * when false, the CR stays in front of the new ending.
     */
    private final boolean        stripCarriageReturn;


    private LineEndingConverter(final WriterFactory writerFactory,
                                final PatchOptions encoder,
                                final boolean stripCarriageReturn) {
        Checks.requireNonNull(writerFactory);
        Checks.requireNonNull(encoder);

        this.writerFactory = writerFactory;
        this.encoder        = encoder;
        this.stripCarriageReturn = stripCarriageReturn;
    }


    public void convert(final File source,
                        final File target,
                        final FileProgress progress) throws IOException {
        final long start = System.currentTimeMillis();
        // The length is taken before reading and is used only for the debug timing message.
        final long length = source.length();

        if (LOG.isDebugEnabled()) {
            LOG.debug("Converting file " + target + " ...");
        }

        Reader input = null;
        Writer output = null;

        try {
            // The progress object wraps the buffered 64 KiB source stream, and the reader it
            // returns decides how bytes become characters.
            input = progress.createReader(new BufferedInputStream(new FileInputStream(source), 65536));
            // If opening the target fails, input is already assigned and is still closed in
            // finally.
            output = this.writerFactory.open(new BufferedOutputStream(new FileOutputStream(target)));

            // read returns -1 at the end of the stream, which ends the loop.
            for (int ch = input.read(); ch >= 0; ch = input.read()) {
                if (ch == '\r' && this.stripCarriageReturn) {
                    continue;   // skip
                }

                if (ch == '\n') {
                    writeNewline(output);
                }
                else {
                    output.write(ch);
                }
            }

            // Flushing here lets a write failure surface as an IOException, while errors from
            // close in finally are ignored.
            output.flush();

            final long duration = System.currentTimeMillis() - start;

            // The rate is computed only for durations above 10 ms, which keeps the division away
            // from zero; e.g. 200000 bytes in 50 ms gives 200000 * 1000 / 50 = 4000000 bps.
            if (LOG.isDebugEnabled() && length > 0) {
                final String msg;
                if (duration > 10) {
                    final long bps = length * 1000 / duration;
                    msg = " needed " + duration + "ms for " + length + "bytes"
                          + " (" + bps + "bps)";
                }
                else {
                    msg = " needed " + duration + "ms for " + length
                            + "bytes";
                }

                LOG.debug(msg);
            }
        }
        finally {
            // Each stream is closed separately and close errors are swallowed, so a failed close
            // never hides an exception thrown in the try block.
            if (input != null) {
                try {
                    input.close();
                }
                catch (final IOException ignored) {
                }
            }

            if (output != null) {
                try {
                    output.close();
                }
                catch (final IOException ignored) {
                }
            }
        }
    }


    private void writeNewline(final Writer output) throws IOException {
        this.encoder.writeEol(output);
    }

}
