package calmelio;

/**
 * Characters to be read line by line, see {@link LineReader2}.
 */
public final class TextSource {
    private final CharSequence text;

    public TextSource(CharSequence text) {
        // Null fails here, not later when read.
        this.text = (CharSequence) Checks.requireNonNull(text);
    }

    public int length() {
        return text.length();
    }

    public char charAt(int index) {
        // The index must lie from 0 to length() - 1.
        return text.charAt(index);
    }
}
