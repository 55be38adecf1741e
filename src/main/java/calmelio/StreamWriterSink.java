/*
 * Writes a patch on each write call: it opens a new stream from the StreamProvider, wraps it in
 * the factory's writer and a BufferedWriter, then formats the patch with PatchFormatter.
 */
package calmelio;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * An output sink that writes to an <code>OutputStream</code>.
 */
public class StreamWriterSink implements PatchSink {
    private final StreamProvider streamFactory;
    private final OutputEncoderFactory writerFactory;
    private final SinkOptions options;


    public StreamWriterSink(final StreamProvider streamFactory2, final OutputEncoderFactory writerFactory2,
            final SinkOptions options2) {
        // Only the two factories go through Checks.requireNonNull; the options are stored as
        // given.
        this.options = options2;
        this.streamFactory = (StreamProvider) Checks.requireNonNull(streamFactory2);
        this.writerFactory = (OutputEncoderFactory) Checks.requireNonNull(writerFactory2);
    }


    public SinkOptions getOptions() {
        return this.options;
    }


    /**
     * The options parameter here is the per-call PatchOptions, which shadows the SinkOptions field
     * of the same name.
     */
    public void write(final Patch patch, final PatchOptions options) throws IOException {
        final OutputStream out = this.streamFactory.openStream();

        final Writer w = new BufferedWriter(this.writerFactory.createWriter(out));

        // Closing w in finally flushes the buffered text and closes the writer chain even when
        // formatting throws.
        try {
            PatchFormatter.write(patch, w, options);
        } finally {
            w.close();
        }
    }

}
