package calmelio;

import java.io.IOException;

/**
 * Offset, length and hash of every line of a {@link LineStore}, held in blocks that are allocated
 * as lines are added.
 */
final class LineTable {
    private static final int MAX_BLOCK_SIZE = 65536;

    private final int blockSize;
    private long[][] offsets;
    private int[][] lengths;
    private int[][] hashes;
    private int count;

    /**
     * @param blockSize the lines per block (at most 65536 are used)
     * @param blockCount the number of blocks room is made for at first
     */
    LineTable(int blockSize, int blockCount) {
        // Clamped to 1..65536, so a zero or negative size still gives one line per block.
        this.blockSize = Math.max(1, Math.min(blockSize, MAX_BLOCK_SIZE));
        final int blocks = Math.max(1, blockCount);
        offsets = new long[blocks][];
        lengths = new int[blocks][];
        hashes = new int[blocks][];
    }

    /**
     * Lines must be added in order, index being the number of lines added before.
     */
    public void addLine(int index, long offset, int length, int hash) throws IOException {
        // Lines are stored densely, so any index other than the next one is rejected and no slot
        // is left unset.
        if (index != count) {
            throw new IOException("Line " + index + " added out of order, expected " + count + ".");
        }
        final int block = index / blockSize;
        // Indices grow by one, so only the block just past the end can be missing; the block
        // arrays then double, e.g. from 4 to 8.
        if (block == offsets.length) {
            final int size = offsets.length * 2;
            offsets = (long[][]) grow(offsets, new long[size][]);
            lengths = (int[][]) grow(lengths, new int[size][]);
            hashes = (int[][]) grow(hashes, new int[size][]);
        }
        // Blocks are allocated on first use, so memory grows with the lines actually added.
        if (offsets[block] == null) {
            offsets[block] = new long[blockSize];
            lengths[block] = new int[blockSize];
            hashes[block] = new int[blockSize];
        }
        final int slot = index % blockSize;
        offsets[block][slot] = offset;
        lengths[block][slot] = length;
        hashes[block][slot] = hash;
        count++;
    }

    private static Object[] grow(Object[] old, Object[] larger) {
        System.arraycopy(old, 0, larger, 0, old.length);
        return larger;
    }

    /**
     * Nothing is held back; all lines are in memory.
     */
    public void flush() {
    }

    public int size() {
        return count;
    }

    public long getOffset(int index) {
        check(index);
        return offsets[index / blockSize][index % blockSize];
    }

    public int getLineLength(int index) {
        check(index);
        return lengths[index / blockSize][index % blockSize];
    }

    public int getHash(int index) {
        check(index);
        return hashes[index / blockSize][index % blockSize];
    }

    private void check(int index) {
        // An allocated block may have slots past count, but those hold no line and are refused.
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("Line " + index + " of " + count);
        }
    }
}
