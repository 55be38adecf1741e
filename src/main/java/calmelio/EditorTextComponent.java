package calmelio;

import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
 * Text area on a {@link TextDocument}, with undo and redo.
 */
public class EditorTextComponent extends JTextArea {
    private final UndoRedoTracker undoTracker;

    public EditorTextComponent() {
        super(new TextDocument());
        undoTracker = new UndoRedoTracker(this);
        // The tracker follows later document changes itself; the first document is handed over.
        getTextModel().addDocumentListener(undoTracker);
        // Named like the keys TextEditAction looks up.
        getActionMap().put("Undo", undoTracker.getUndoAction());
        getActionMap().put("Redo", undoTracker.getRedoAction());
    }

    /**
     * Only {@link TextDocument}s can be set.
     */
    public void setDocument(Document document) {
        super.setDocument((TextDocument) document);
    }

    public TextDocument getTextModel() {
        return (TextDocument) getDocument();
    }

    public UndoRedoTracker getUndoTracker() {
        return undoTracker;
    }
}
