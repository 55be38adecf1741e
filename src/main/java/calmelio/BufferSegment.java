package calmelio;

import javax.swing.text.Segment;

/**
 * Segment owned by the {@link SegmentPool}; only these are taken back into the pool.
 */
final class BufferSegment extends Segment {
    BufferSegment(char[] array) {
        // A null array gives an empty segment, with count zero.
        super(array, 0, array != null ? array.length : 0);
    }
}
