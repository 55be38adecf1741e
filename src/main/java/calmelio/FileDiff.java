/*
 * Compares two files line by line. create reads each side into a list of lines and turns every
 * distinct line into an int id that both sides share. It then runs IntSequenceDiff over the two id
 * arrays. The lines and the resulting hunks are kept in unmodifiable lists, and the constructor is
 * private, so create is the only way to build one.
 */
package calmelio;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lines of the left and right side of a file compare and the {@link DiffHunk}s between them
 * (old: left, new: right).
 */
public final class FileDiff {
    private final DiffSide left;
    private final DiffSide right;
    private final List leftLines;
    private final List rightLines;
    private final List hunks;

    /**
     * Reads both sides with their readers and compares them line by line. A side that cannot be
     * read is reported to the owner and compared as empty.
     */
    public static FileDiff create(ReaderProvider leftReader, ReaderProvider rightReader, DiffSide left,
                                  DiffSide right, DialogDisplayer owner) {
        final List leftLines = readLines(leftReader, left, owner);
        final List rightLines = readLines(rightReader, right, owner);
        // One map serves both sides so that equal lines get equal ids; left ["a","b"] and right
        // ["b","c"] become [0,1] and [1,2].
        final Map ids = new HashMap();
        final List hunks;
        try {
            hunks = new IntSequenceDiff(toIds(leftLines, ids), toIds(rightLines, ids), null, null,
                                        new DiffOptions(Integer.MAX_VALUE)).diff();
        } catch (DiffException ex) {
            // The checked DiffException is wrapped in a ValidationException so that create
            // declares no checked exception.
            throw new ValidationException(ex);
        }
        return new FileDiff(left, right, leftLines, rightLines, hunks);
    }

    private FileDiff(DiffSide left, DiffSide right, List leftLines, List rightLines, List hunks) {
        this.left = left;
        this.right = right;
        this.leftLines = Collections.unmodifiableList(leftLines);
        this.rightLines = Collections.unmodifiableList(rightLines);
        this.hunks = Collections.unmodifiableList(hunks);
    }

    private static List readLines(ReaderProvider readers, DiffSide side, DialogDisplayer owner) {
        final List lines = new ArrayList();
        // A side that is absent or has no file is compared as an empty list of lines, without
        // reporting an error.
        if (side == null || side.getFile() == null) {
            return lines;
        }
        InputStream input = null;
        try {
            input = new FileInputStream(side.getFile());
            final Reader reader = readers.createReader(input);
            final BufferedReader lineReader = new BufferedReader(reader);
            for (String line = lineReader.readLine(); line != null; line = lineReader.readLine()) {
                lines.add(line);
            }
        } catch (IOException ex) {
            Dialogs.showError("Compare", "Reading failed", side.getFile() + ": " + ex.getLocalizedMessage(), owner);
            // Lines read before the failure are dropped, so a side that cannot be read is compared
            // as empty rather than as a truncated file.
            lines.clear();
        } finally {
            // input stays null when the FileInputStream could not be opened, for example when the
            // file is missing.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
        return lines;
    }

    private static int[] toIds(List lines, Map ids) {
        final int[] result = new int[lines.size()];
        for (int i = 0; i < result.length; i++) {
            Integer id = (Integer) ids.get(lines.get(i));
            if (id == null) {
                // The next id is the current map size, so ids run 0, 1, 2… in the order lines
                // first appear across left, then right.
                id = new Integer(ids.size());
                ids.put(lines.get(i), id);
            }
            result[i] = id.intValue();
        }
        return result;
    }

    public DiffSide getLeft() {
        return left;
    }

    public DiffSide getRight() {
        return right;
    }

    public List getLeftLines() {
        return leftLines;
    }

    public List getRightLines() {
        return rightLines;
    }

    public List getHunks() {
        return hunks;
    }

    /**
     * Also true when both sides were read as empty, including when both failed to read.
     */
    public boolean isEmpty() {
        return hunks.isEmpty();
    }
}
