package calmelio;

import javax.swing.JTextArea;

/**
 * Text area on a {@link TextDocument}, with undo and redo. Only TextDocuments may be set as its
 * document.
 */
public class EditorTextComponent extends JTextArea {
    private final UndoRedoTracker undoTracker;

    public EditorTextComponent() {
        // Set first, because getTextModel below casts the document to TextDocument.
        setDocument(new TextDocument());
        undoTracker = new UndoRedoTracker(this);
        // The tracker follows later document changes itself; the first document is handed over.
        getTextModel().addDocumentListener(undoTracker);
        // Named like the keys TextEditAction looks up.
        getActionMap().put("Undo", undoTracker.getUndoAction());
        getActionMap().put("Redo", undoTracker.getRedoAction());
    }

    public TextDocument getTextModel() {
        return (TextDocument) getDocument();
    }

    public UndoRedoTracker getUndoTracker() {
        return undoTracker;
    }
}
