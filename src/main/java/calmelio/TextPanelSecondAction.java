/*
 * Named text action that, when triggered, calls TextPanel.runSecondAction for the panel it was
 * created with and ignores the event.
 */
package calmelio;

import java.awt.event.ActionEvent;

import javax.swing.text.TextAction;

/** Runs the second action of a {@link TextPanel}. */
class TextPanelSecondAction extends TextAction {
    final TextPanel panel;

    TextPanelSecondAction(final TextPanel panel, final String name) {
        super(name);
        this.panel = panel;
    }

    public void actionPerformed(final ActionEvent e) {
        TextPanel.runSecondAction(panel);
    }
}
