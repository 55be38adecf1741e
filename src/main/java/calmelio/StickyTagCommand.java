package calmelio;

/**
 * A {@link CvsRequest} for the "Sticky" line.
 */
public final class StickyTagCommand extends CvsRequest {

    private final String label;


    /**
     * Creates a new instance.
     *
     * @param labelText  the text sent after "Sticky"
     */
    public StickyTagCommand(final String labelText) {
        this.label = labelText;
    }

    /**
     * {@inheritDoc}
     */
    public String describe() {
        // Protocol line "Sticky <label>" ending in a newline; a null label is written as the text
        // "null".
        return new StringBuffer().append("Sticky ").append(this.label).append("\n").toString();
    }


    /**
     * {@inheritDoc}
     */
    public ResponseHandler getResponseHandler() {
        return super.getResponseHandler();
    }

}
