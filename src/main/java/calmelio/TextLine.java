package calmelio;

/**
 * One line of a text: its characters without the line break, and whether a line break follows
 * (only the last line of a text may lack one). Lines are compared by identity.
 */
public class TextLine {
    private final String text;
    private final boolean newline;

    public TextLine(String text, boolean newline) {
        this.text = (String) Checks.requireNonNull(text);
        this.newline = newline;
    }

    public final String getText() {
        return text;
    }

    /**
     * Whether the line ends with a line break.
     */
    public final boolean hasNewline() {
        return newline;
    }

    /**
     * The length including the line break.
     */
    public final int getLength() {
        return text.length() + (newline ? 1 : 0);
    }

    public String toString() {
        return newline ? text + "\\n" : text;
    }
}
