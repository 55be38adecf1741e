/*
 * Home key actions that move the caret to the start of the line, or to the smart home position
 * when the event asks for it. Home moves the caret and Shift+Home extends the selection.
 */
package calmelio;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * Home key action which moves the caret to the home position of the line,
 * optionally extending the selection.
 */
final class SmartHomeAction extends TextComponentAction {
    /**
     * Binds Home to plain movement and Shift+Home to selection-extending movement in the given
     * keymap.
     */
    public static void install(Keymap keymap) {
        keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), new SmartHomeAction("smart-home", false));
        keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, InputEvent.SHIFT_MASK), new SmartHomeAction("smart-home-select", true));
    }

    private final boolean extendSelection;

    private SmartHomeAction(String name, boolean extendSelection) {
        super(name);
        this.extendSelection = extendSelection;
    }

    protected boolean perform(JTextComponent textComp, TextActionEvent src) {
        final int caret = textComp.getCaretPosition();
        try {
            // The event decides between the smart home position and the plain line start.
            final int lineStart = src.isSmart() ? LinePositions.smartHomeOf(caret, textComp) : LinePositions.homeOf(caret, textComp);
            if (extendSelection) {
                // moveCaretPosition keeps the mark, so the selection grows from the old anchor to
                // the new position.
                textComp.moveCaretPosition(lineStart);
            } else {
                // setCaretPosition also moves the mark, so any selection is cleared.
                textComp.setCaretPosition(lineStart);
            }
            return true;
        } catch (BadLocationException e) {
            // A bad position leaves the caret as it was and reports that the action did not run.
            return false;
        }
    }
}
