package calmelio;

/**
 * One numbered line of input, with its text and the text to display for it.
 */
public interface LineInput {
    int getLineNumber();

    /**
     * The number is changeable, so renumbering keeps the same objects.
     */
    void setLineNumber(int lineNumber);

    String getText();

    /**
     * May differ from getText, which holds the line itself.
     */
    String getDisplay();
}
