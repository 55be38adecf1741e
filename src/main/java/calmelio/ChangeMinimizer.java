/*
 * Tightens a list of inclusive-range diff hunks in place, in two passes. The first pass strips the
 * lines at the head and tail of each hunk that the comparison finds equal, and drops a hunk once
 * both its sides are empty. The second pass, walking backwards, merges each hunk into the previous
 * one when both its old and new starts follow directly after the previous ends.
 */
package calmelio;

import java.util.List;

/**
 * Shrinks the hunks of a diff: equal lines at the start or end of a hunk are taken out of it, and
 * hunks that touch are joined.
 */
public final class ChangeMinimizer {
    private final DiffSequences sequences;
    private final DiffComparison comparison;

    public ChangeMinimizer(DiffSequences sequences, DiffComparison comparison) {
        this.sequences = (DiffSequences) Checks.requireNonNull(sequences);
        this.comparison = (DiffComparison) Checks.requireNonNull(comparison);
    }

    /**
     * Changes the list of {@link DiffHunk}s in place.
     */
    public void minimize(List hunks) throws SequenceException {
        for (int i = 0; i < hunks.size(); i++) {
            final DiffHunk hunk = (DiffHunk) hunks.get(i);
            int oldStart = hunk.getOldStart();
            int oldEnd = hunk.getOldEnd();
            int newStart = hunk.getNewStart();
            int newEnd = hunk.getNewEnd();
            while (oldStart <= oldEnd && newStart <= newEnd && comparison.equalsFirstSecond(oldStart, newStart)) {
                oldStart++;
                newStart++;
            }
            while (oldStart <= oldEnd && newStart <= newEnd && comparison.equalsFirstSecond(oldEnd, newEnd)) {
                oldEnd--;
                newEnd--;
            }
            if (oldStart > oldEnd && newStart > newEnd) {
                hunks.remove(i);
                // Stepping back keeps the hunk that shifted into this index from being skipped.
                i--;
            } else if (oldStart != hunk.getOldStart() || oldEnd != hunk.getOldEnd()
                       || newStart != hunk.getNewStart() || newEnd != hunk.getNewEnd()) {
                hunks.set(i, new DiffHunk(oldStart, oldEnd, newStart, newEnd));
            }
        }

        // Walking from the end means a removal never shifts a hunk that is still to be visited,
        // and a merged hunk can then merge again with the one before it.
        for (int i = hunks.size() - 1; i > 0; i--) {
            final DiffHunk previous = (DiffHunk) hunks.get(i - 1);
            final DiffHunk next = (DiffHunk) hunks.get(i);
            if (next.getOldStart() == previous.getOldEnd() + 1 && next.getNewStart() == previous.getNewEnd() + 1) {
                hunks.set(i - 1, new DiffHunk(previous.getOldStart(), next.getOldEnd(),
                                              previous.getNewStart(), next.getNewEnd()));
                hunks.remove(i);
            }
        }

        Assert.assertTrue(hunks.isEmpty()
                          || ((DiffHunk) hunks.get(hunks.size() - 1)).getOldEnd() < sequences.size());
    }
}
