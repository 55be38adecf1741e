/*
 * Decides whether two characters match under camel-case rules. Both must be letters or digits, and
 * case decides the rest.
 */
package calmelio;

public final class CamelCaseMatcher extends MatcherBase {

    public CamelCaseMatcher(String prefix) {
        super(prefix);
    }

    public boolean matches(char ch1, char ch2, boolean first) {
        if (!isLetter(ch1) && !isDigit(ch1)) {
            return false;
        }

        if (!isLetter(ch2) && !isDigit(ch2)) {
            return false;
        }

        // A lowercase ch1 accepts any letter, or anything at the first position. For example
        // ('a','B',false) is true and ('a','1',false) is false.
        if (Character.isLowerCase(ch1)) {
            return first || isLetter(ch2);
        }

        // An uppercase or digit ch1 needs an upper-case letter, or a digit too at the first
        // position.
        if (first) {
            return isUpper(ch2) || isDigit(ch2);
        }

        return isUpper(ch2);
    }

    private boolean isUpper(char ch) {
        return isLetter(ch) && !Character.isLowerCase(ch);
    }
}
