package calmelio;

/**
 * Base of the character rules of the identifier styles. The extra symbols (such as "$_" for Java)
 * count as letters; separators are the characters that cannot be part of an identifier.
 */
public abstract class MatcherBase implements TokenMatcher {
    private final String symbols;

    protected MatcherBase() {
        this("");
    }

    protected MatcherBase(String symbols) {
        // Null is kept as an empty string, so isSymbol never has to check for it.
        this.symbols = symbols != null ? symbols : "";
    }

    public abstract boolean matches(char first, char second, boolean edge);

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
        // A symbol is never a separator, even when it is punctuation. With "$_", '$' is not a
        // separator.
        return !Character.isLetterOrDigit(ch) && !isSymbol(ch);
    }
}
