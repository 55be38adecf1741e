package calmelio;

/**
 * Converts a string to token-based input.
 */
public class LineBuffer implements LineInput {
    private final TokenBuffer buffer;
    private int lineNumber;


    /**
     * Creates a stream buffer from a line.
     *
     * @param line2  one line to be represented in the buffer, must be terminated by a unix new-line (<code>\n</code>)
     * @param tp     the implementation to perform tokenization
     */
    public LineBuffer(final String line2, final Tokenizer tp) {
        // A line without a trailing "\n" fails the check.
        Checks.check(line2.endsWith("\n"));
        this.buffer = tp.tokenize(line2.toCharArray());
    }


    /**
     * Defaults to 0 until it is set.
     */
    public int getLineNumber() {
        return this.lineNumber;
    }

    public void setLineNumber(final int lineNumber) {
        this.lineNumber = lineNumber;
    }


    public String getText() {
        return this.buffer.asString();
    }


    public String getDisplay() {
        return this.buffer.asString();
    }

}
