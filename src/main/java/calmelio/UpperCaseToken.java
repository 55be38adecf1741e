package calmelio;

/**
 * One term of a search text and the position it starts at in that text.
 */
final class UpperCaseToken {
    private final String text;
    private final int start;

    UpperCaseToken(String text, int start) {
        this.text = (String) Checks.requireNonNull(text);
        // start is not checked; it is the term's offset in the search text.
        this.start = start;
    }

    public String getText() {
        return text;
    }

    public int getStart() {
        return start;
    }

    /** Whether the term begins with a letter. */
    public boolean startsWithLetterFlag() {
        // An empty term gives false instead of failing on charAt(0).
        return text.length() > 0 && Character.isLetter(text.charAt(0));
    }

    public String toString() {
        return text + " at " + start;
    }
}
