package calmelio;

/**
 * Base of the character-pair token matchers. The extra symbols count as letters and are reported
 * by isSymbol.
 */
public abstract class MatcherBase implements TokenMatcher {
    private final String symbols;

    protected MatcherBase() {
        this("");
    }

    protected MatcherBase(String symbols) {
        this.symbols = symbols != null ? symbols : "";
    }

    public abstract boolean matches(char left, char right, boolean first);

    protected final boolean isSymbol(char ch) {
        return symbols.indexOf(ch) >= 0;
    }

    protected final boolean isLetter(char ch) {
        return Character.isLetter(ch) || isSymbol(ch);
    }

    protected final boolean isDigit(char ch) {
        return Character.isDigit(ch);
    }

    protected final boolean isSeparator(char ch) {
        return Character.isWhitespace(ch);
    }
}
