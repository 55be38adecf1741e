/*
 * Matches a character pair when both are symbols or separators. Away from the end, the second must
 * be a symbol, so two separators match only when atEnd is true.
 */
package calmelio;

public final class SymbolPairMatcher extends MatcherBase {
    public SymbolPairMatcher(String symbols) {
        super(symbols);
    }

    public boolean matches(char c0, char c1, boolean atEnd) {
        if (!isSymbol(c0) && !isSeparator(c0)) {
            return false;
        }
        if (!isSymbol(c1) && !isSeparator(c1)) {
            return false;
        }
        if (atEnd) {
            return true;
        }
        return isSymbol(c1);
    }
}
