package calmelio;

/**
 * Makes the lines of a {@link LineRootElement}; the lines belong to every root using this
 * factory.
 */
public final class LineFactory {
    private final LineOptions options;

    public LineFactory(LineOptions options) {
        this.options = (LineOptions) Checks.requireNonNull(options);
    }

    public LineOptions getOptions() {
        return options;
    }

    /**
     * The line keeps this factory and reaches its options through it.
     */
    public TextLine createLine(String text, boolean newline) {
        return new TextLine(text, newline, this);
    }
}
