package calmelio;

/**
 * Matches the rows of a row source with a string matcher.
 */
final class RowMatcher
    implements RowMatching {
    private final RowSource leftRows;
    private final StringMatcher matcher;
    private final MatchOptions options;

    /**
     * Creates a new RowMatcher to match left and right rows.
     *
     * @param rows The row source
     * @param matcher the string matcher for deciding if two rows are the same.
     * @param options the match options to pass to the match.
     */
    public RowMatcher(RowSource rows, StringMatcher matcher, MatchOptions options) {
        this.leftRows = rows;
        this.matcher = matcher;
        this.options = options;
    }

    /** {@inheritDoc} */
    public int getLeftCount() {
        return leftRows.getLeftCount();
    }

    /** {@inheritDoc} */
    public int getRightCount() {
        return leftRows.getRightCount();
    }

    /** {@inheritDoc} */
    public boolean matches(int left, int right)
            throws MatchException {
        String leftText = leftRows.getLeft(left);
        String rightText = leftRows.getRight(right);

        // A row without text on either side never matches, even if both sides are null.
        if (leftText != null && rightText != null) {
            return matcher.matches(leftText, rightText, options);
        }

        return false;
    }
}
