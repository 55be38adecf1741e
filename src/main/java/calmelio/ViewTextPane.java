package calmelio;

import javax.swing.JEditorPane;
import javax.swing.text.Element;
import javax.swing.text.PlainView;
import javax.swing.text.View;

/**
 * Plain text pane whose Tab keys move the focus while it is read-only.
 */
public class ViewTextPane extends JEditorPane {
    public ViewTextPane() {
        // JEditorPane's constructor calls updateUI(), which does nothing here, so the UI is set
        // here.
        setUI(new FocusAwareTextUI(this));
    }

    public void updateUI() {
        // The own UI is kept across look-and-feel changes.
    }

    public View createView(Element elem) {
        // Every element is drawn as plain text lines, whatever the content type.
        return new PlainView(elem);
    }
}
