/*
 * Holds two line-index arrays and two line sources. The counts come from the array lengths, line
 * text is read through LineSources, and all four values go to each new LineComparison along with
 * the caller's mediator.
 */
package calmelio;

final class LineDiffModel implements DiffModel {
    private final int[] oldLines;
    private final int[] newLines;
    private final LineSource oldText;
    private final LineSource newText;


    /**
     * The arrays and sources are stored as given, and the flag argument is not kept in any field.
     */
    public LineDiffModel(final int[] oldLines, final int[] newLines, final LineSource oldText,
            final LineSource newText, final boolean flag) {
        WindowNames.verify();

        this.oldLines = oldLines;
        this.newLines = newLines;

        this.oldText = oldText;
        this.newText = newText;
    }


    public LineComparison createComparison(final ComparisonMediator mediator) {
        return new LineComparison(this.oldLines, this.newLines, this.oldText, this.newText, mediator);
    }

    /**
     * The count is the length of oldLines, not a count taken from oldText.
     */
    public int oldCount() {
        return this.oldLines.length;
    }

    public int newCount() {
        return this.newLines.length;
    }


    /**
     * idx goes straight to oldText without being mapped through oldLines.
     */
    public String oldLine(final int idx) {
        return LineSources.text(this.oldText, idx);
    }

    public String newLine(final int idx) {
        return LineSources.text(this.newText, idx);
    }

    public LineSource getOldText() {
        return this.oldText;
    }
    public LineSource getNewText() {
        return this.newText;
    }

}
