package calmelio;

/**
 * Compares two texts given as the numbers of their lines (equal lines have equal numbers) and
 * hands the changes to a {@link ComparisonMediator}.
 */
public final class LineComparison {
	private final int[] oldLines;
	private final int[] newLines;
	private final ComparisonMediator mediator;

	/**
	 * @param oldText the text the old numbers stand for; the comparison needs only the numbers
	 * @param newText the text the new numbers stand for
	 */
	public LineComparison(int[] oldLines, int[] newLines, LineSource oldText, LineSource newText,
			ComparisonMediator mediator) {
		// Only the numbers are compared; equal lines must have equal numbers or they show up as
		// changes.
		this.oldLines = (int[]) Checks.requireNonNull(oldLines);
		this.newLines = (int[]) Checks.requireNonNull(newLines);
		this.mediator = (ComparisonMediator) Checks.requireNonNull(mediator);
	}

	/**
	 * A DiffException from the diff propagates and the mediator is then not called.
	 */
	public void run() throws DiffException {
		// The mediator gets all changes in one call once the diff has finished.
		mediator.changesFound(new IntSequenceDiff(oldLines, newLines, null, null, new DiffOptions(Integer.MAX_VALUE))
				.diff());
	}
}
