/*
 * Writes a textual diff of two input streams. Lines are read from both sides and the differences
 * computed. Nearby hunks are then grouped using the gutter option, and each non-empty group goes
 * to the subclass's writeHunk. The "eol" option feeds both the diff computation, as bytes, and the
 * output line ending. The diff result is closed in every case, even when writing throws.
 */
package calmelio;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class DiffWriter {
    protected abstract void writeHunk(DiffHunk[] hunks, LineSequence2 left, LineSequence2 right, String charset, Writer writer) throws IOException;

    protected DiffWriter(Map options) {
        // A null map is treated as no options; otherwise callers get a read-only view.
        this.options = options != null ? Collections.unmodifiableMap(options) : Collections.EMPTY_MAP;
        String eolString = (String)this.options.get("eol");
        // String.getBytes without a charset uses the platform default encoding.
        eol = eolString != null ? eolString.getBytes() : null;
    }

    public void writeDiff(InputStream left, InputStream right, String charset, Writer writer) throws IOException {
        DiffResult diff;

        try {
            diff = DiffComputer.compute(LineReader.readLines(left), LineReader.readLines(right), eol);
        } catch (ParseFailure e) {
            // The ParseFailure becomes an IOException that carries only its message.
            throw new IOException(e.getMessage());
        }

        try {
            Iterator iter = groupHunks(diff.getHunks(), getGutter()).iterator();

            while (iter.hasNext()) {
                List group = (List)iter.next();

                if (!group.isEmpty()) {
                    writeHunk((DiffHunk[])group.toArray(new DiffHunk[group.size()]), diff.getLeft(), diff.getRight(), charset, writer);
                }
            }
        } finally {
            diff.close();
        }
    }

    protected String getEol() {
        // Without an "eol" option this falls back to the system line separator, or to "\n" if that
        // property is unset.
        return (String)options.get("eol") != null ? (String)options.get("eol") : System.getProperty("line.separator", "\n");
    }

    /**
     * A missing or non-numeric gutter yields 0. A negative number is returned as is.
     */
    protected int getGutter() {
        String gutter = (String)options.get("gutter");

        if (gutter == null) {
            return 0;
        }

        try {
            return Integer.parseInt(gutter);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected String decode(RawBytes text, String charset) throws UnsupportedEncodingException {
        // The charset is a name, and an unknown name raises UnsupportedEncodingException.
        return new String(text.getData(), charset);
    }

    protected void writeEol(Writer writer) throws IOException {
        writer.write(getEol());
    }

    /**
     * Writes the prefix, if any, and then always the line ending, so a null prefix produces an
     * empty line.
     */
    protected void writeLine(String prefix, Writer writer) throws IOException {
        if (prefix != null) {
            writer.write(prefix);
        }

        writer.write(getEol());
    }

    protected void writePrefix(String prefix, Writer writer) throws IOException {
        if (prefix != null) {
            writer.write(prefix);
        }
    }

    private static List groupHunks(List hunks, int threshold) {
        List groups = new LinkedList();
        List currentGroup = new LinkedList();
        DiffHunk previous = null;
        Iterator iter = hunks.iterator();

        while (iter.hasNext()) {
            DiffHunk current = (DiffHunk)iter.next();

            if (previous != null) {
                int leftGap = current.getOldStart() - 1 - previous.getOldEnd();
                int rightGap = current.getNewStart() - 1 - previous.getNewEnd();

                if (leftGap > 2 * threshold && rightGap > 2 * threshold) {
                    groups.add(currentGroup);
                    currentGroup = new ArrayList();
                }
            }

            currentGroup.add(current);
            previous = current;
        }

        // With no hunks the result is a single empty group, which writeDiff skips.
        if (!groups.contains(currentGroup)) {
            groups.add(currentGroup);
        }

        return groups;
    }

    private final Map options;
    private final byte[] eol;

}
