/*
 * Pattern part for a star followed by literal text. matches only checks whether the whole string
 * ends with the text and ignores startIndex, while indexOf hands the search for the text to the
 * ExtensionMatcher.
 */
package calmelio;

/** {@link PatternPart} implementation, that matches strings ending
 * with a certain suffix (pattern <code>*suffix</code>).
 */
class SuffixMatcher extends PatternPart {

    final ExtensionMatcher matcher;


    private SuffixMatcher(final ExtensionMatcher matcher2, final String t) {
        super(t);
        this.matcher = matcher2;
    }


    public int indexOf(final String pattern, final int startIndex) {
        // An empty suffix is found at startIndex itself, without calling the matcher.
        if (this.text.length() == 0) {
            return startIndex;
        }

        return this.matcher.indexOfLiteral(this.text, pattern, startIndex);
    }

    public boolean matches(final String pattern, final int startIndex) {
        return pattern.endsWith(this.text);
    }

    public String toString() {
        return new StringBuffer().append('*').append(this.text).toString();
    }

    SuffixMatcher(final ExtensionMatcher matcher2, final String t, final ConstructorTag tag) {
        this(matcher2, t);
    }

}
