/*
 * Named text action that, when triggered, calls TextPanel.runFirstAction for the panel it was
 * created with and ignores the event.
 */
package calmelio;

import java.awt.event.ActionEvent;

import javax.swing.text.TextAction;

/** Runs the first action of a {@link TextPanel}. */
class TextPanelFirstAction extends TextAction {
    final TextPanel panel;

    TextPanelFirstAction(final TextPanel panel, final String name) {
        super(name);
        this.panel = panel;
    }

    public void actionPerformed(final ActionEvent e) {
        TextPanel.runFirstAction(panel);
    }
}
