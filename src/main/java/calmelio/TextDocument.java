package calmelio;

import javax.swing.event.DocumentEvent;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Plain document whose insert and remove events are {@link DocumentChange}s carrying the inserted
 * or removed text, so edits can be undone.
 */
public class TextDocument extends PlainDocument implements DocumentBuffer {
    /**
     * Holds the text of a pending removal from remove until its event; it is empty at all other
     * times.
     */
    private String removedText = "";

    public void remove(int offset, int length) throws BadLocationException {
        // The text must be read before it is gone; the remove event hands it on.
        removedText = length > 0 ? getText(offset, length) : "";
        // super.remove fires the remove update, which takes removedText. A zero-length remove
        // fires no event, and removedText stays "".
        super.remove(offset, length);
    }

    protected void fireInsertUpdate(DocumentEvent event) {
        String text;
        try {
            // The insertion has already happened here, so the event's range holds the new text.
            text = getText(event.getOffset(), event.getLength());
        } catch (BadLocationException ex) {
            // A range outside the document is reported as the unchecked ValidationException.
            throw new ValidationException(ex);
        }
        super.fireInsertUpdate(new DocumentChange(event, text));
    }

    protected void fireRemoveUpdate(DocumentEvent event) {
        final String text = removedText;
        // Cleared so the text is never handed to a later remove event.
        removedText = "";
        super.fireRemoveUpdate(new DocumentChange(event, text));
    }

    /**
     * The buffer to apply undo and redo edits to.
     */
    public DocumentBuffer getBuffer() {
        // The document is its own buffer.
        return this;
    }

    public void insert(int offset, String text) {
        try {
            // A bad offset becomes an unchecked ValidationException, so undo and redo callers need
            // no checked handling.
            insertString(offset, text, null);
        } catch (BadLocationException ex) {
            throw new ValidationException(ex);
        }
    }

    public void delete(int offset, int length) {
        try {
            remove(offset, length);
        } catch (BadLocationException ex) {
            throw new ValidationException(ex);
        }
    }
}
