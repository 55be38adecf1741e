/*
 * Holds two fixed flags; normalize() turns a row's text into the form they ask for.
 */
package calmelio;

/**
 * How two rows are compared: case and whitespace may be ignored.
 */
public final class MatchOptions {
    private final boolean ignoreCase;
    private final boolean ignoreWhitespace;

    public MatchOptions(boolean ignoreCase, boolean ignoreWhitespace) {
        this.ignoreCase = ignoreCase;
        this.ignoreWhitespace = ignoreWhitespace;
    }

    public boolean isIgnoreCase() {
        return ignoreCase;
    }

    public boolean isIgnoreWhitespace() {
        return ignoreWhitespace;
    }

    /**
     * Whitespace is removed first, then the rest is lower-cased, so with both flags " A b" becomes
     * "ab". With neither flag set, the text is returned unchanged.
     */
    String normalize(String text) {
        String result = text;
        if (ignoreWhitespace) {
            StringBuffer buffer = new StringBuffer(text.length());
            for (int i = 0; i < text.length(); i++) {
                char ch = text.charAt(i);
                if (!Character.isWhitespace(ch)) {
                    buffer.append(ch);
                }
            }
            result = buffer.toString();
        }
        return ignoreCase ? result.toLowerCase() : result;
    }
}
