package calmelio;

/**
 * The lines from a first to a last line (inclusive) of a document.
 */
public final class LineRange {
    private final TextLine first;
    private final TextLine last;

    /**
     * Nothing checks that the first line comes before the last.
     */
    public LineRange(TextLine first, TextLine last) {
        this.first = (TextLine) Checks.requireNonNull(first);
        this.last = (TextLine) Checks.requireNonNull(last);
    }

    public TextLine getFirst() {
        return first;
    }

    public TextLine getLast() {
        return last;
    }

    /**
     * The offset where the first line starts.
     */
    public int getStartOffset() {
        return first.getStartOffset();
    }

    /**
     * The offset after the last line.
     */
    public int getEndOffset() {
        // This lies after the last line's break, so a range ends where the next line starts.
        return last.getEndOffset();
    }
}
