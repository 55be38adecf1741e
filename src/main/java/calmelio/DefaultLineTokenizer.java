package calmelio;

/**
 * Lines end at "\n", "\r\n" or a single "\r".
 */
public final class DefaultLineTokenizer implements LineTokenizer {
    /**
     * Returns the index just past the line break, or -1 when no complete line ends before end.
     */
    public int findLineEnd(byte[] data, int start, int end, boolean atEnd) {
        for (int i = start; i < end; i++) {
            final byte b = data[i];
            if (b == '\n') {
                return i + 1;
            }
            if (b == '\r') {
                if (i + 1 < end) {
                    // "\r\n" is one break, so both bytes belong to the line.
                    return data[i + 1] == '\n' ? i + 2 : i + 1;
                }
                // A "\r" as last byte may still be followed by "\n".
                return atEnd ? i + 1 : -1;
            }
        }
        return -1;
    }
}
