package calmelio;

/**
 * Reads the characters of a {@link TextSource} one after the other.
 */
public final class CharReader {
    private final TextSource source;
    private int position;

    public static CharReader create(TextSource source) {
        return new CharReader(source);
    }

    private CharReader(TextSource source) {
        this.source = (TextSource) Checks.requireNonNull(source);
    }

    public boolean hasNext() {
        return position < source.length();
    }

    /**
     * Call only while hasNext is true. Each call moves one character forward, never back.
     */
    public char readChar() {
        return source.charAt(position++);
    }
}
