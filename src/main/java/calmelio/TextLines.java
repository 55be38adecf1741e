package calmelio;

import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

/**
 * Line positions in a text component's document.
 */
public final class TextLines {
    private TextLines() {
    }

    /**
     * For a negative direction the start offset of the line holding pos, otherwise the offset of
     * its line break (the document length for the last line).
     */
    public static int findLineBoundary(int pos, int direction, JTextComponent component) {
        final Element root = component.getDocument().getDefaultRootElement();
        // The line element that holds pos.
        final Element line = root.getElement(root.getElementIndex(pos));
        if (direction < 0) {
            return line.getStartOffset();
        }
        // End offset minus 1 is where the line break sits; the minimum keeps the result within the
        // document for the last line.
        return Math.min(line.getEndOffset() - 1, component.getDocument().getLength());
    }
}
