package calmelio;

/**
 * Equality of the elements of two sequences, across and within them.
 */
public interface DiffComparison extends DiffSequences {
    /**
     * index1 is a position in the first sequence and index2 one in the second.
     */
    boolean equalsFirstSecond(int index1, int index2) throws SequenceException;

    boolean equalsFirst(int index1, int index2) throws SequenceException;

    boolean equalsSecond(int index1, int index2) throws SequenceException;
}
