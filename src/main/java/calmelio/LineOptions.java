package calmelio;

/**
 * Options of the lines of a document: the line separator lines end with when they are written.
 */
public final class LineOptions {
    private final String lineSeparator;

    public LineOptions(String lineSeparator) {
        // Only LF, CRLF or CR are accepted; anything else, null included, fails the check.
        Checks.check("\n".equals(lineSeparator) || "\r\n".equals(lineSeparator) || "\r".equals(lineSeparator));
        this.lineSeparator = lineSeparator;
    }

    public String getLineSeparator() {
        return lineSeparator;
    }
}
