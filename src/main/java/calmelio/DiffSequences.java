package calmelio;

/**
 * Two sequences to compare; elements are read by index.
 */
public interface DiffSequences {
    int size();

    int sizeSecond();

    /**
     * Reading an element may fail, so every caller has to handle SequenceException.
     */
    Object getFirst(int index) throws SequenceException;

    Object getSecond(int index) throws SequenceException;
}
