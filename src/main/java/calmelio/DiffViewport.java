package calmelio;

import javax.swing.text.JTextComponent;

/**
 * One pane of a {@link DiffView}.
 */
public interface DiffViewport {
    JTextComponent getTextPane();

    /**
     * The line the caret is in, or null if the pane has no caret line.
     */
    CaretLine getCaretLine();
}
