/*
 * Wraps another sequence comparison and answers its equality checks by first comparing line
 * hashes, which are computed lazily and cached per index. The wrapped comparison is asked only
 * when the hashes agree. Sizes are read from it once, in the constructor, and cached hashes are
 * never refreshed, so its lines must not change while this object is in use.
 */
package calmelio;

/**
 * Compares the lines of two sequences with cached hashes first, so unequal lines are mostly
 * told apart without reading them again.
 */
public final class LineComparator implements DiffComparison {
    private final DiffComparison lines;
    private final LineHasher hasher;
    private final int[] firstHashes;
    private final int[] secondHashes;
    /**
     * A separate flag per index is needed because any int, zero included, can be a real hash
     * value.
     */
    private final boolean[] firstKnown;
    private final boolean[] secondKnown;

    public LineComparator(DiffComparison lines, LineHasher hasher) {
        this.lines = (DiffComparison) Checks.requireNonNull(lines);
        this.hasher = (LineHasher) Checks.requireNonNull(hasher);
        this.firstHashes = new int[lines.size()];
        this.secondHashes = new int[lines.sizeSecond()];
        this.firstKnown = new boolean[firstHashes.length];
        this.secondKnown = new boolean[secondHashes.length];
    }

    public int size() {
        return firstHashes.length;
    }

    public int sizeSecond() {
        return secondHashes.length;
    }

    public Object getFirst(int index) throws SequenceException {
        return lines.getFirst(index);
    }

    public Object getSecond(int index) throws SequenceException {
        return lines.getSecond(index);
    }

    int hashFirst(int index) throws SequenceException {
        // An index out of range throws from the array before the wrapped sequence is read.
        if (!firstKnown[index]) {
            firstHashes[index] = hasher.hash(lines.getFirst(index));
            firstKnown[index] = true;
        }
        return firstHashes[index];
    }

    int hashSecond(int index) throws SequenceException {
        if (!secondKnown[index]) {
            secondHashes[index] = hasher.hash(lines.getSecond(index));
            secondKnown[index] = true;
        }
        return secondHashes[index];
    }

    public boolean equalsFirstSecond(int index1, int index2) throws SequenceException {
        // Differing hashes end the check without reading either line. Equal hashes may still be a
        // collision, so the wrapped comparison decides. This holds only if the hasher gives equal
        // lines equal hashes.
        return hashFirst(index1) == hashSecond(index2) && lines.equalsFirstSecond(index1, index2);
    }

    public boolean equalsFirst(int index1, int index2) throws SequenceException {
        return hashFirst(index1) == hashFirst(index2) && lines.equalsFirst(index1, index2);
    }

    public boolean equalsSecond(int index1, int index2) throws SequenceException {
        return hashSecond(index1) == hashSecond(index2) && lines.equalsSecond(index1, index2);
    }
}
