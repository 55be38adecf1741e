/*
 * Forwards text edits from a Swing document to the model: insertions and removals each call
 * onTextChanged, while attribute-only changes are ignored.
 */
package calmelio;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentWatcher implements DocumentListener {
    final EditableTextBase model;

    DocumentWatcher(EditableTextBase model) {
        this.model = model;
    }

    public void insertUpdate(DocumentEvent e) {
        model.onTextChanged();
    }

    public void removeUpdate(DocumentEvent e) {
        model.onTextChanged();
    }

    public void changedUpdate(DocumentEvent e) {
        // no need to handle
    }
}
