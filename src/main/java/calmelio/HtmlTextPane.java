/*
 * A text pane that shows HTML, since its default editor kit is an HTMLEditorKit. It tracks the
 * viewport width, so text wraps instead of scrolling sideways.
 */
package calmelio;

import javax.swing.JTextPane;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLEditorKit;

class HtmlTextPane extends JTextPane {
    final Host owner;
    HtmlTextPane(Host host) {
        super();
        owner = host;
    }
    public boolean getScrollableTracksViewportWidth() { return true; }
    protected EditorKit createDefaultEditorKit() {
            return new HTMLEditorKit();
        }
}
