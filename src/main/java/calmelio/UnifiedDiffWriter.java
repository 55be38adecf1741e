package calmelio;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * A unified diff renderer.
 */
public final class UnifiedDiffWriter
        extends DiffWriter {
    /**
     * Creates a UnifiedDiffWriter with the specified options.
     *
     * @param options comparison options
     */
    public UnifiedDiffWriter(Map options) {
        super(options);
    }

    /**
     * Private constructor for disallowing contruction.
     */
    private UnifiedDiffWriter() {
        super(null);
    }

    /**
     * Writes the specified hunks to the writer.
     */
    protected void writeHunk(DiffHunk[] hunks,
                           LineSequence2 oldSequence,
                           LineSequence2 newSequence,
                           String encoding, Writer writer)
            throws IOException {

        int gutter = getGutter();

        StringBuffer buf = new StringBuffer();
        buf.append("@@");

        /*
         * The ranges of both the left-hand and the right-hand side of the
         * diff are extended by the gutter, limited to the file bounds.
         */
        int oldStart = hunks[0].getOldStart();
        // Hunks must be in order; the header spans from the first hunk's start to the last hunk's
        // end.
        int oldEnd = hunks[hunks.length - 1].getOldEnd();
        int newStart = hunks[0].getNewStart();
        int newEnd = hunks[hunks.length - 1].getNewEnd();

        // Line indices are zero based here and one based in the header. For example, start 4 with
        // a gutter of 3 gives index 1, shown as -2.
        int start = Math.max(oldStart - gutter, 0);
        int start2 = Math.max(newStart - gutter, 0);
        int end = Math.min(oldEnd + gutter, oldSequence.size() - 1);
        int end2 = Math.min(newEnd + gutter, newSequence.size() - 1);

        if (start + 1 >= 0 && end - start + 1 >= 0) {
            buf.append(" -");
            // For an empty old file, end is -1; the header then says -0,0.
            if (start == 0 && end < 0) {
                /*
                 * If there is nothing in the file, then since the first line
                 * is line 1, the start line must be 0.
                 */
                buf.append("0,0");
            } else {
                buf.append(start + 1);
                // A count of 1 is left out, as unified diff allows; for example, -5 means one line
                // starting at line 5.
                if (end - start + 1 > 1) {
                    buf.append(",");
                    buf.append(end - start + 1);
                }
            }
        }

        if (start2 + 1 > 0 && end2 - start2 + 1 > 0) {
            buf.append(" +");
            buf.append(start2 + 1);
            if (end2 - start2 + 1 > 1) {
                buf.append(",");
                buf.append(end2 - start2 + 1);
            }
        } else {
            // An empty new side is shown as +0,0.
            buf.append(" +0,0");
        }
        buf.append(" @@");
        writeLine(buf.toString(), writer);

        // start with common gutter lines
        for (int n = start; n < oldStart; n++) {
            writePrefix(" " + decode(oldSequence.getLine(n), encoding), writer);
        }

        for (int i = 0; i < hunks.length; i++) {
            DiffHunk hunk = hunks[i];

            for (int m = hunk.getOldStart(); m <= hunk.getOldEnd(); m++) {
                String line = decode(oldSequence.getLine(m), encoding);
                writePrefix("-" + line, writer);
                // The last line of a sequence may lack a line break, and the marker is written
                // after it.
                if (m == oldSequence.size() - 1) {
                    writeNoNewlineMarker(writer, line);
                }
            }

            for (int n = hunk.getNewStart(); n <= hunk.getNewEnd(); n++) {
                String line = decode(newSequence.getLine(n), encoding);
                writePrefix("+" + line, writer);
                if (n == newSequence.size() - 1) {
                    writeNoNewlineMarker(writer, line);
                }
            }

            /*
             * If another diff is following, the post context needs to end
             * before the first line of the next diff.
             */
            if (i < hunks.length - 1) {
                // Trailing context stops before the next hunk, so lines between hunks are printed
                // once.
                end = hunks[i + 1].getOldStart() - 1;
            } else {
                end = hunk.getOldEnd() + gutter;
            }
            // Context never reads past the last old line.
            end = Math.min(end, oldSequence.size() - 1);

            if (i + 1 < hunks.length) {
                end = Math.min(end, hunks[i + 1].getOldStart() - 1);
            }

            for (int n = hunk.getOldEnd() + 1; n <= end; n++) {
                String line = decode(oldSequence.getLine(n), encoding);
                writePrefix(" " + decode(oldSequence.getLine(n), encoding), writer);
                if (n == oldSequence.size() - 1) {
                    writeNoNewlineMarker(writer, line);
                }
            }
        }
    }

    /**
     * Writes the 'No newline at end of file' marker if needed.
     * @param writer writer to use for output
     * @param line current line
     */
    private void writeNoNewlineMarker(Writer writer, String line) throws IOException {
        if (!line.endsWith("\n") && !line.endsWith("\r")) {
            writeEol(writer);
            writeLine("\\ No newline at end of file", writer);
        }
    }
}
