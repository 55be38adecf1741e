/*
 * Splits a non-empty text at spaces and dashes into UpperCaseToken terms, each with its start
 * position. It then drops "AND" tokens and moves the remaining tokens that do not start with the
 * letter flag behind those that do. The parts list is built in the constructor and can later be
 * read or reordered by a comparator.
 */
package calmelio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Splits a search text into terms at spaces and dashes
 */
abstract class SearchTermParser {
    public abstract int getLimit();
    public abstract void onToken(char ch, int startPos);
    /**
     * Terms in order; changed only by the constructor and sortParts.
     */
    private final List parts = new ArrayList(3);

    public SearchTermParser(String text) {
        // Empty text is rejected; the loop below reads at least one character.
        Checks.check(text.length() > 0);

        int currentStart = 0;
        int i = 0;
        do {
            // A term ends at a separator or at the end of the text
            if (!isSeparator(text.charAt(i))) {
                i++;
                // continue in a do-while goes to the loop test, so a term runs until a separator
                // or the end of the text.
                if (i < text.length()) continue;
            }
            // Skips empty runs, so leading or repeated separators add no term. For "ab cd" the
            // terms are "ab" at 0 and "cd" at 3.
            if (currentStart < i) {
                parts.add(new UpperCaseToken(text.substring(currentStart, i), currentStart));
            }
            // Moves past the separator, or past the end when the text ended, so that the loop
            // stops.
            i++;
            currentStart = i;
        } while (i < text.length());
        removeOperators();
    }

    public String toString() {
        final StringBuffer result = new StringBuffer();
        for (Iterator iter = parts.iterator(); iter.hasNext();) {
            final UpperCaseToken token = (UpperCaseToken) iter.next();
            if (result.length() > 0) result.append(", ");
            result.append('(').append(token).append(')');
        }
        return result.toString();
    }

    public final List getParts() {
        // Callers get a read-only view.
        return Collections.unmodifiableList(parts);
    }

    public final void sortParts(Comparator fragmentComparator) {
        // Sorts the list in place, so later getParts calls see the new order.
        Collections.sort(parts, fragmentComparator);
    }

    private void removeOperators() {
        final List words = new ArrayList(parts.size());
        for (Iterator iter = parts.iterator(); iter.hasNext();) {
            final UpperCaseToken token = (UpperCaseToken) iter.next();
            // Tokens starting with the letter flag keep their place.
            if (token.startsWithLetterFlag()) continue;
            if (isAndOperator(token.getText())) {
                // Remove operator from list
                iter.remove();
            } else {
                // Keep word in own list
                words.add(token);
                // The token leaves its place here and is added again at the end of the list.
                iter.remove();
            }
        }

        // Move the remaining words behind the other terms
        parts.addAll(words);
    }

    private static boolean isSeparator(char ch){
        return ch == ' ' || ch == '-';
    }

    private boolean isAndOperator(String element) {
        return "AND".equals(element);
    }
}
