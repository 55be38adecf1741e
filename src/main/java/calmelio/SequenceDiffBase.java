package calmelio;

import java.util.List;

/**
 * Base of diffs of two sequences of numbers (equal elements have equal numbers). The sequences
 * are compared as they are, index for index.
 */
public abstract class SequenceDiffBase implements RangeSource, IndexMapper {
    private final DiffOptions options;

    protected SequenceDiffBase(DiffOptions options) {
        this.options = (DiffOptions) Checks.requireNonNull(options);
    }

    public abstract int[] getASequence();

    public abstract int[] getBSequence();

    public abstract int getALength();

    public abstract int getBLength();

    public abstract boolean elementsEqual(int aIndex, int bIndex) throws DiffException;

    public final DiffOptions getOptions() {
        return options;
    }

    /**
     * Throws if the diff was cancelled.
     */
    protected final void ensureReady() throws DiffException {
        if (options.isCancelled()) {
            throw new DiffException("The diff was cancelled.");
        }
    }

    /**
     * Computes the {@link DiffHunk}s of the two sequences.
     */
    public List diff() throws DiffException {
        // Fails before any work when already cancelled.
        ensureReady();
        // This object serves as both range source and index mapper, with the options' search
        // depth.
        return new RangeSelector(this, this, options.getSearchDepth()).collect();
    }

    /**
     * The range source sees the A and B sequences unchanged.
     */
    public final int[] getFirst() {
        return getASequence();
    }

    public final int[] getSecond() {
        return getBSequence();
    }

    public final int rowCount() {
        return getALength();
    }

    public final int columnCount() {
        return getBLength();
    }

    /**
     * Identity mapping: sequences are compared index for index, so no index is shifted.
     */
    public final int mapRow(int row) {
        return row;
    }

    public final int mapColumn(int column) {
        return column;
    }
}
