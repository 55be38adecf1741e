/*
 * An HTML document that returns the monospace font from ColorResources for every attribute set, so
 * all text uses one font whatever the markup's styles ask for.
 */
package calmelio;

import java.awt.Font;

import javax.swing.text.AttributeSet;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

class MonospaceHtmlDocument extends HTMLDocument {
    final Host owner;
    MonospaceHtmlDocument(Host host, StyleSheet sheet) {
        super(sheet);
        owner = host;
    }
    public Font getFont(AttributeSet set) { return ColorResources.monospaceFont(); }
}
