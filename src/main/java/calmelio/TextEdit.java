package calmelio;

/**
 * One recorded insertion or removal. Typing and deleting in a row merge into one edit; a removal
 * directly followed by an insertion at the same offset (a replacement) is undone and redone as
 * one step.
 */
public final class TextEdit {
    private final EditorTextComponent component;
    private final boolean insert;
    /**
     * Not final: a backspace merge moves the offset back.
     */
    private int offset;
    /**
     * Mutable, because merges extend the text in place.
     */
    private final StringBuffer text;
    /** Undoing this edit also undoes the edit before it. */
    private boolean linkedToPrevious;
    /** Redoing this edit also redoes the edit after it. */
    private boolean linkedToNext;

    public TextEdit(EditorTextComponent component, DocumentChange change, boolean insert) {
        this.component = component;
        this.insert = insert;
        this.offset = change.getOffset();
        this.text = new StringBuffer(change.getText());
    }

    /**
     * Tries to absorb this edit into the last one. Returns false if this edit must be recorded on
     * its own; it is then linked to the last edit if it replaces the text that one removed.
     */
    public boolean mergeWith(TextEdit last) {
        if (insert && last.insert) {
            // Typing merges only when it continues right where the last insertion ended, and the
            // last insertion does not end in whitespace. So typing "ab c" gives two edits, "ab "
            // and "c".
            if (offset == last.offset + last.text.length() && !endsWord(last.text)) {
                last.text.append(text);
                return true;
            }
            return false;
        }
        if (!insert && !last.insert) {
            // Delete key: the removal starts at the same offset, and its text follows the earlier
            // removal. For example, "x" then "y" removed at 5 give "xy" at 5.
            if (offset == last.offset) { // delete
                last.text.append(text);
                return true;
            }
            // Backspace: this removal ends where the last one began. With "c" removed at 2 and
            // then "b" at 1, the result is "bc" at 1.
            if (offset + text.length() == last.offset) { // backspace
                last.text.insert(0, text);
                last.offset = offset;
                return true;
            }
            return false;
        }
        // A removal followed by an insertion at the same offset is not merged but linked, so undo
        // and redo handle both together.
        if (insert && !last.insert && offset == last.offset) {
            linkedToPrevious = true;
            last.linkedToNext = true;
        }
        // An insertion at another offset, or a removal after an insertion, is recorded on its own.
        return false;
    }

    private static boolean endsWord(StringBuffer text) {
        final int length = text.length();
        return length > 0 && Character.isWhitespace(text.charAt(length - 1));
    }

    /**
     * Reverts the edit; returns whether the edit before it belongs to the same step.
     */
    public boolean undo(DocumentBuffer document) {
        if (insert) {
            document.delete(offset, text.length());
            // After an insertion is undone, the caret stays where the text was; after a removal is
            // undone, it goes to the end of the restored text.
            setCaret(offset);
        } else {
            document.insert(offset, text.toString());
            setCaret(offset + text.length());
        }
        // The caller keeps undoing earlier edits while this returns true.
        return linkedToPrevious;
    }

    /**
     * Applies the edit again; returns whether the edit after it belongs to the same step.
     */
    public boolean redo(DocumentBuffer document) {
        if (insert) {
            document.insert(offset, text.toString());
            setCaret(offset + text.length());
        } else {
            document.delete(offset, text.length());
            setCaret(offset);
        }
        // The caller keeps redoing later edits while this returns true.
        return linkedToNext;
    }

    private void setCaret(int position) {
        // setCaretPosition throws for positions past the end of the document, so those positions
        // are skipped.
        if (position <= component.getDocument().getLength()) {
            component.setCaretPosition(position);
        }
    }
}
