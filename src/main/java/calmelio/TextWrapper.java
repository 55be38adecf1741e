package calmelio;

import java.util.StringTokenizer;

/**
 * Splits text into lines of at most maxWidth characters, preferring a break near targetWidth and
 * never breaking before minWidth unless nothing else fits.
 */
public class TextWrapper {
    // ==============================================================================================
    // INSTANCE DATA
    // ==============================================================================================

    private final int minWidth;
    private final int targetWidth;
    private final int maxWidth;
    /**
     * A break is only made just after one of these characters, unless no such point exists and the
     * line has to be cut.
     */
    private final String separators = " .,;";
    private final String lineSeparator;
    // characters at which a line is never broken
    private String extraBreakChars = "";

    // ==============================================================================================
    // CONSTRUCTORS
    // ==============================================================================================

    public TextWrapper(int minWidth, int targetWidth, int maxWidth) {
        this(minWidth, targetWidth, maxWidth, "\n");
    }

    private TextWrapper(int minWidth, int targetWidth, int maxWidth, String lineSeparator) {
        // Widths must satisfy 0 <= minWidth <= targetWidth <= maxWidth, otherwise the breaking
        // rules in wrapLine contradict each other.
        Checks.check(minWidth >= 0 && targetWidth >= minWidth && maxWidth >= targetWidth);
        this.minWidth = minWidth;
        this.targetWidth = targetWidth;
        this.maxWidth = maxWidth;
        this.lineSeparator = lineSeparator;
    }

    // ==============================================================================================
    // PUBLIC METHODS
    // ==============================================================================================

    public String wrap(String text) {
        // Any failure while wrapping is logged and the text is returned unwrapped, so callers
        // always get a usable string.
        try {
            return wrapLines(text);
        } catch (Exception e) {
            Checks.logException(text, e);
            return text;
        }
    }

    // ==============================================================================================
    // PRIVATE METHODS
    // ==============================================================================================

    /**
     * Tells whether the given character is a separator.
     */
    private boolean isSeparator(char c) {
        return Text.contains(separators, c);
    }

    private boolean isExtraBreakChar(char c) {
        return Text.contains(extraBreakChars, c);
    }

    /**
     * Tells whether breaking the given string after the character at i would be a good idea.
     */
    private boolean isBreakPoint(String s, int i) {
        // there has to be a separator at position i...
        char c = safeCharAt(i, s);

        // A separator that is also listed as an extra break character is never used as a break
        // point.
        if (isExtraBreakChar(c) || !isSeparator(c))
            return false;

        // ...the previous character must not be an exceptional character...
        char cPrev = safeCharAt(i - 1, s);

        if (isExtraBreakChar(cPrev))
            return false;

        // ...nor the next one...
        char cNext = safeCharAt(i + 1, s);

        if (isExtraBreakChar(cNext))
            return false;

        // ...and we aren't breaking a number
        return !Character.isDigit(cPrev) || !Character.isDigit(cNext);
    }

    /*
     * Wraps text in lines of specific length. If there is no separator in the text, the text will be
     * cut.
     */

    private String wrapLines(String text) {
        if (text == null)
            return "";
        String newLine = "\n";
        StringBuffer wrappedText = new StringBuffer(text.length() + 20);
        // The newline delimiters are returned as tokens too, so existing line breaks are copied
        // through and only the text between them is wrapped.
        StringTokenizer tokenizer = new StringTokenizer(text, newLine, true);
        while (tokenizer.hasMoreTokens()) {
            String line = tokenizer.nextToken();
            if (line.length() == 1 && newLine.indexOf(line.charAt(0)) >= 0)
                wrappedText.append(line);
            else
                wrappedText.append(wrapLine(line));
        }
        return wrappedText.toString();
    }

    /**
     * Wraps a line to the target width.
     */
    private String wrapLine(String s) {
        StringBuffer wrappedLine = new StringBuffer(s.length() + 20);

        int softBreakPoint = -1;
        int softBreakLength = -1;
        int hardBreakPoint = -1;
        int currLength = 0;
        boolean first = true;

        // Each pass grows the candidate line by one character; once a break point is chosen the
        // emitted part is cut from s and the search restarts on the rest.
        while (s.length() > 0) {
            currLength++;
            // Lengths that do not end just after a break point are skipped, except when the whole
            // remaining text has been reached.
            if (currLength < s.length() && currLength >= 1 && !isBreakPoint(s, currLength - 1))
                continue;

            int breakPoint = -1;
            // Break points shorter than minWidth are only remembered as a fallback for lines with
            // no other break point.
            if (currLength < minWidth) {
                hardBreakPoint = currLength;
                continue;
            }
            if (currLength > maxWidth) {
                if (softBreakPoint == -1) {
                    // ...no good break point found...
                    if (hardBreakPoint >= 0) {
                        // ...take the hard break point if any...
                        breakPoint = hardBreakPoint;
                    } else {
                        // ...or cut the line.
                        breakPoint = maxWidth;
                    }
                } else {
                    // ...take the last soft break point.
                    breakPoint = softBreakPoint;
                }
            } else if (softBreakPoint != -1 && currLength >= targetWidth) {
                // take whichever break point is closer to the target width
                if (Math.abs(softBreakLength - targetWidth) < Math.abs(currLength - targetWidth)) {
                    breakPoint = softBreakPoint;
                } else {
                    breakPoint = currLength;
                }
            } else {
                // Below targetWidth each new break point replaces the previous one, so the last
                // point before the target is kept.
                softBreakPoint = currLength;
                softBreakLength = currLength;
            }
            if (breakPoint == -1)
                continue;

            // A cut at maxWidth can lie beyond the end of a short remainder; clamping keeps
            // substring in range.
            breakPoint = Math.min(breakPoint, s.length());

            if (!first)
                wrappedLine.append(lineSeparator);
            // Spaces left at either end of a piece by breaking at a separator are trimmed away.
            wrappedLine.append(s.substring(0, breakPoint).trim());
            first = false;
            s = s.substring(breakPoint);
            currLength = 0;
            softBreakPoint = -1;
            softBreakLength = -1;
            hardBreakPoint = -1;
        }

        return wrappedLine.toString();
    }

    // ==============================================================================================
    // STATIC PRIVATE HELPER METHODS
    // ==============================================================================================

    private static char safeCharAt(int index, String s) {
        if (index < 0 || index >= s.length())
            return '\0';

        return s.charAt(index);
    }
}
