package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of a {@link LineRootElement} in order. It keeps the index of every line and computes
 * their start offsets when they are asked for after a change.
 */
public final class TextLineList {
    private final List lines = new ArrayList();
    private LineRootElement owner;
    /**
     * Start offsets of the lines plus the total length at the end; null until asked for after a
     * change.
     */
    private int[] starts;

    void setOwner(LineRootElement owner) {
        this.owner = owner;
    }

    LineRootElement getOwner() {
        return owner;
    }

    public int size() {
        return lines.size();
    }

    /**
     * The line at the index, or null if there is none.
     */
    public Object get(int index) {
        return index >= 0 && index < lines.size() ? lines.get(index) : null;
    }

    /**
     * The line that holds the offset, or null if the offset lies outside the text.
     */
    public Object getRaw(int offset) {
        final int[] lineStarts = getStarts();
        // The end offset itself lies outside: with a total length of 9, offset 9 gives null.
        if (lines.isEmpty() || offset < 0 || offset >= lineStarts[lines.size()]) {
            return null;
        }
        int low = 0;
        int high = lines.size() - 1;
        while (low < high) {
            // Rounds up so that low always moves; with high = low + 1 rounding down would loop
            // forever.
            final int middle = (low + high + 1) >>> 1;
            if (lineStarts[middle] <= offset) {
                low = middle;
            } else {
                high = middle - 1;
            }
        }
        return lines.get(low);
    }

    public List getAll() {
        return new ArrayList(lines);
    }

    /**
     * The lines from start (inclusive) to end (exclusive).
     */
    public List getRange(int start, int end) {
        return new ArrayList(lines.subList(start, end));
    }

    public Object findFirst(LineMatcher matcher) {
        for (int i = 0; i < lines.size(); i++) {
            if (matcher.matches((TextLine) lines.get(i))) {
                return lines.get(i);
            }
        }
        return null;
    }

    public Object findLast(LineMatcher matcher) {
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (matcher.matches((TextLine) lines.get(i))) {
                return lines.get(i);
            }
        }
        return null;
    }

    public void clear() {
        // Detached lines report index -1 and no list again.
        for (int i = 0; i < lines.size(); i++) {
            ((TextLine) lines.get(i)).detach();
        }
        lines.clear();
        starts = null;
    }

    /**
     * Inserts a line that is in no list so that it gets the index.
     */
    public void insertLine(TextLine line, int index) {
        // A line can be in only one list.
        Checks.check(!line.isAttached());
        lines.add(index, line);
        // The lines after the new one move up by one index.
        reindex(index);
    }

    /**
     * Removes the line; returns it, or null if it is not in this list.
     */
    public TextLine removeLine(TextLine line) {
        // Only a line of this list can be removed by its index.
        if (line.getList() != this) {
            return null;
        }
        final int index = line.getIndex();
        lines.remove(index);
        line.detach();
        // The lines after the removed one move down by one index.
        reindex(index);
        return line;
    }

    int getStartOffset(int index) {
        return getStarts()[index];
    }

    private void reindex(int from) {
        for (int i = from; i < lines.size(); i++) {
            ((TextLine) lines.get(i)).attach(this, i);
        }
        // Any change in lines invalidates the start offsets.
        starts = null;
    }

    private int[] getStarts() {
        if (starts == null) {
            // One entry more than lines, so result[size] is the total length.
            final int[] result = new int[lines.size() + 1];
            for (int i = 0; i < lines.size(); i++) {
                result[i + 1] = result[i] + ((TextLine) lines.get(i)).getLength();
            }
            starts = result;
        }
        return starts;
    }
}
