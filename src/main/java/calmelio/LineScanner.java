package calmelio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Splits a stream into lines (each with its line break) and adds them to a line source; the last
 * line may have no break. The source is flushed at the end.
 */
final class LineScanner {
    private final LineTokenizer tokenizer;

    /**
     * @param tokenizer the line break rules, null for the default ones
     */
    LineScanner(LineTokenizer tokenizer) {
        this.tokenizer = tokenizer != null ? tokenizer : new DefaultLineTokenizer();
    }

    public void scan(InputStream input, LineSource target) throws IOException {
        // The buffer grows only when a single line does not fit.
        byte[] buffer = new byte[16384];
        int start = 0;
        int end = 0;
        long offset = 0L;
        boolean atEnd = false;

        while (true) {
            // Emit all complete lines of the buffer.
            int lineEnd;
            // The tokenizer is told about the end so it knows no more bytes will follow.
            while (start < end && (lineEnd = tokenizer.findLineEnd(buffer, start, end, atEnd)) >= 0) {
                // Copied because the buffer is moved and reused for later reads.
                final byte[] data = new byte[lineEnd - start];
                System.arraycopy(buffer, start, data, 0, data.length);
                target.add(new Line(offset, data));
                offset += data.length;
                start = lineEnd;
            }
            // At the end, bytes the tokenizer left are emitted below as a last line without break.
            if (atEnd) {
                break;
            }
            // Keep the partial line at the front and make room for more bytes.
            if (start > 0) {
                // Moving the partial line to the front frees room without growing.
                System.arraycopy(buffer, start, buffer, 0, end - start);
                end -= start;
                start = 0;
            }
            // The buffer is full of one partial line only. It doubles, for example from 16384 to
            // 32768.
            if (end == buffer.length) {
                final byte[] larger = new byte[buffer.length * 2];
                System.arraycopy(buffer, 0, larger, 0, end);
                buffer = larger;
            }
            // At least one byte of room is left here, so the read cannot ask for zero bytes.
            final int read = input.read(buffer, end, buffer.length - end);
            if (read < 0) {
                atEnd = true;
            } else {
                end += read;
            }
        }

        if (start < end) {
            // The last line has no line break.
            final byte[] data = new byte[end - start];
            System.arraycopy(buffer, start, data, 0, data.length);
            target.add(new Line(offset, data));
        }
        // The source is flushed even for empty input.
        target.flush();
    }
}
