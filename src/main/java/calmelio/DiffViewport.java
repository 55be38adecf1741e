package calmelio;

import java.awt.Rectangle;

import javax.swing.event.ChangeListener;

/**
 * One pane of a {@link DiffView}.
 */
public interface DiffViewport {
    /**
     * The text of this pane, with its document, caret and line mapper.
     */
    DiffTextPane getTextPane();

    /**
     * The line the caret is in, or null if the pane has no caret line.
     */
    CaretLine getCaretLine();

    /**
     * The listener hears each time the pane scrolls; the events come from the pane.
     */
    void addChangeListener(ChangeListener listener);

    /**
     * The document shown.
     */
    DocumentModel getDiffModel();

    /**
     * The part of the text that is visible, in the coordinates of the text.
     */
    Rectangle getViewRect();
}
