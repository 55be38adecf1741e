package calmelio;

/**
 * How lines take part in the search for common lines.
 */
public final class LineComparisonMode {
    private final boolean discardUnique;

    /**
     * @param discardUnique lines that occur on one side only are left out of the search for the
     *                      longest common subsequence; they are changes in any case
     */
    public LineComparisonMode(boolean discardUnique) {
        // Fixed at construction; a mode never changes.
        this.discardUnique = discardUnique;
    }

    public boolean isDiscardUnique() {
        return discardUnique;
    }
}
