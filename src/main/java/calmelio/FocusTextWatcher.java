package calmelio;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Fires a change only when the text differs between focus gain and focus loss, so mere focus
 * traversal is not reported.
 */
class FocusTextWatcher implements FocusListener {
    private String lastText;
    final EditableTextBase model;

    FocusTextWatcher(EditableTextBase model) {
        this.model = model;
    }

    public void focusGained(FocusEvent e) {
        lastText = model.getRawText();
    }

    public void focusLost(FocusEvent e) {
        final String newValue = model.getRawText();
        if (!Comparison.equal(lastText, newValue)) {
            model.onTextChanged();
        }
    }
}
