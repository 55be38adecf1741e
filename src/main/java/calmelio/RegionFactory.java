package calmelio;

/**
 * Creates the result objects of a diff for runs of rows (first sequence) and target rows
 * (second sequence), 0-based and inclusive.
 */
public interface RegionFactory {

	/**
	 * For a run where both sides are equal.
	 * @return the region, or null for none
	 */
	DiffHunk emptyRegion(int firstRow, int lastRow, int minTargetRow, int maxTargetRow);

	/**
	 * For a run of changes; one side may be empty (last = first - 1).
	 */
	DiffHunk newRegion(int firstRow, int lastRow, int minTargetRow, int maxTargetRow);
}
