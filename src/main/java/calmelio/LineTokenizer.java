package calmelio;

/**
 * Finds where lines end in a stream of bytes.
 */
public interface LineTokenizer {
    /**
     * Looks for the first line break in data[start, end).
     *
     * @param atEnd true if no bytes follow end
     * @return the index just after the line break, or -1 if no complete line break was found (more
     *         bytes are needed to decide)
     */
    int findLineEnd(byte[] data, int start, int end, boolean atEnd);
}
