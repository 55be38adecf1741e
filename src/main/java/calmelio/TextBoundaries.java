package calmelio;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.Utilities;

/**
 * Word boundaries in a text component.
 */
public final class TextBoundaries {
    private TextBoundaries() {
    }

    /**
     * The start of the word at start, which is start itself if a word begins there.
     */
    public static int previousBoundary(int start, JTextComponent component) throws BadLocationException {
        // Offsets of 0 or less give 0 without asking the component.
        if (start <= 0) {
            return 0;
        }
        // Utilities.getWordStart throws BadLocationException for an offset outside the document.
        return Utilities.getWordStart(component, start);
    }
}
