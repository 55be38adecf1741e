package calmelio;

import java.util.ArrayList;
import java.util.List;

/**
 * The options read from "command args" lines of a command's output ({@link OptionLineHandler}).
 */
final class OptionLines {
    final List options = new ArrayList();

    /**
     * The trimmed text, or null when nothing is left.
     */
    static String normalize(String text) {
        // "  -z3 " gives "-z3", and blank text gives null; a null text throws
        // NullPointerException.
        String trimmed = text.trim();
        return trimmed.length() > 0 ? trimmed : null;
    }
}
