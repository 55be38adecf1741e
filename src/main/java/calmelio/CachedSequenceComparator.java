/*
 * Gives every line of the two sequences an integer id so that equal lines share one id, by hashing
 * each line and settling hash collisions with the comparison's own equality checks. The
 * constructor numbers all first-side lines, then all second-side lines, counting for each id how
 * often it occurs on each side. In discard mode, lines whose id never occurs on the other side are
 * dropped, and rowMap/columnMap record each kept position's original index for mapRow/mapColumn;
 * otherwise the arrays hold every id and both maps are identity.
 */
package calmelio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Numbers the lines of two sequences so that equal lines get equal numbers, for the diff. With
 * the discard mode, lines found on one side only are left out of the numbered sequences and the
 * remaining indices are mapped back to the full sequences.
 */
public final class CachedSequenceComparator implements RangeSource, IndexMapper {
    private final int rowCount;
    private final int columnCount;
    private final int[] first;
    private final int[] second;
    private final int[] rowMap;
    private final int[] columnMap;

    public CachedSequenceComparator(DiffComparison lines, LineComparisonMode mode, LineHasher hasher)
        throws SequenceException {
        rowCount = lines.size();
        columnCount = lines.sizeSecond();

        // hash -> list of int[] {side, index, id}, the first line of each class of equal lines
        final Map buckets = new HashMap();
        final int[] firstIds = new int[rowCount];
        final int[] secondIds = new int[columnCount];
        final List counts = new ArrayList(); // per id: int[] {first side count, second side count}

        // The first side is numbered first, so a second-side line equal to a first-side line
        // reuses that line's id instead of creating a new one.
        for (int i = 0; i < rowCount; i++) {
            firstIds[i] = idOf(lines, buckets, counts, hasher.hash(lines.getFirst(i)), 0, i);
        }
        for (int j = 0; j < columnCount; j++) {
            secondIds[j] = idOf(lines, buckets, counts, hasher.hash(lines.getSecond(j)), 1, j);
        }

        if (mode.isDiscardUnique()) {
            // Example: first ids [0,1,0] and second ids [0,2] give counts id0 {2,1}, id1 {1,0},
            // id2 {0,1}; first becomes [0,0] with rowMap [0,2], and second becomes [0] with
            // columnMap [0].
            first = keepShared(firstIds, counts, 1);
            rowMap = mapOf(firstIds, counts, 1, first.length);
            second = keepShared(secondIds, counts, 0);
            columnMap = mapOf(secondIds, counts, 0, second.length);
        } else {
            first = firstIds;
            second = secondIds;
            rowMap = null;
            columnMap = null;
        }
    }

    private static int idOf(DiffComparison lines, Map buckets, List counts, int hash, int side, int index)
        throws SequenceException {
        // Equal hashes do not prove equal lines, so each bucket entry is checked with real
        // equality; the entry's stored side picks the same-side or cross-side comparison.
        final Integer key = new Integer(hash);
        List bucket = (List) buckets.get(key);
        if (bucket == null) {
            bucket = new ArrayList(1);
            buckets.put(key, bucket);
        }
        for (int i = 0; i < bucket.size(); i++) {
            final int[] known = (int[]) bucket.get(i);
            final boolean equal;
            if (known[0] == side) {
                equal = side == 0 ? lines.equalsFirst(known[1], index) : lines.equalsSecond(known[1], index);
            } else {
                equal = lines.equalsFirstSecond(known[1], index);
            }
            if (equal) {
                ((int[]) counts.get(known[2]))[side]++;
                return known[2];
            }
        }
        // Ids are dense from 0 in order of first appearance, because a new id is the current size
        // of counts, so counts.get(id) is always valid.
        final int id = counts.size();
        final int[] count = new int[2];
        count[side] = 1;
        counts.add(count);
        bucket.add(new int[] {side, index, id});
        return id;
    }

    /**
     * The ids that also occur on the other side.
     */
    private static int[] keepShared(int[] ids, List counts, int otherSide) {
        // The first pass only sizes the result array; the second pass fills it with the same test.
        int kept = 0;
        for (int i = 0; i < ids.length; i++) {
            if (((int[]) counts.get(ids[i]))[otherSide] > 0) {
                kept++;
            }
        }
        final int[] result = new int[kept];
        kept = 0;
        for (int i = 0; i < ids.length; i++) {
            if (((int[]) counts.get(ids[i]))[otherSide] > 0) {
                result[kept++] = ids[i];
            }
        }
        return result;
    }

    private static int[] mapOf(int[] ids, List counts, int otherSide, int size) {
        final int[] map = new int[size];
        int kept = 0;
        for (int i = 0; i < ids.length; i++) {
            if (((int[]) counts.get(ids[i]))[otherSide] > 0) {
                map[kept++] = i;
            }
        }
        return map;
    }

    public int[] getFirst() {
        return first;
    }

    public int[] getSecond() {
        return second;
    }

    public int rowCount() {
        return rowCount;
    }

    public int columnCount() {
        return columnCount;
    }

    /**
     * In discard mode, row indexes the reduced sequence, and rowMap turns it into the index in the
     * full first sequence.
     */
    public int mapRow(int row) {
        return rowMap != null ? rowMap[row] : row;
    }

    public int mapColumn(int column) {
        return columnMap != null ? columnMap[column] : column;
    }
}
