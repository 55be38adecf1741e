package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * A text and the tokens it was split into; tokens are ranges [start, end) of the text, added in
 * order.
 */
public final class TokenBuffer {
    private final char[] text;
    private final List starts = new ArrayList();
    private final List ends = new ArrayList();

    public TokenBuffer(char[] text) {
        this.text = (char[]) Checks.requireNonNull(text);
    }

    public void addToken(int start, int end) {
        // The token must lie within the text; empty tokens, where start equals end, are allowed.
        Checks.check(start >= 0 && start <= end && end <= text.length);
        // Tokens may not overlap or go backwards, but a token may start where the last one ended.
        // Example: after [0,3), [3,5) is accepted and [2,5) is rejected.
        Checks.check(ends.isEmpty() || ((Integer) ends.get(ends.size() - 1)).intValue() <= start);
        starts.add(new Integer(start));
        ends.add(new Integer(end));
    }

    public int getTokenCount() {
        return starts.size();
    }

    public String getToken(int index) {
        final int start = ((Integer) starts.get(index)).intValue();
        final int end = ((Integer) ends.get(index)).intValue();
        // Copies the characters from start to end - 1; for example, [2,5) gives 3 characters.
        return new String(text, start, end - start);
    }

    /**
     * The whole text.
     */
    public String asString() {
        return new String(text);
    }
}
