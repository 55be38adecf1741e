package calmelio;

/**
 * Hash of a line, consistent with line equality.
 */
public final class LineHasher {
    public int hash(Object line) {
        // Null lines hash to 0; other lines use their own hashCode, so equal lines hash alike.
        return line == null ? 0 : line.hashCode();
    }
}
