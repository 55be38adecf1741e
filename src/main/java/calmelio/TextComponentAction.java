package calmelio;

import java.awt.event.ActionEvent;

import javax.swing.UIManager;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/**
 * Text action that works on the focused text component; when it does nothing, the look and feel
 * gives its error feedback.
 */
abstract class TextComponentAction extends TextAction {
    protected TextComponentAction(String name) {
        super(name);
    }

    /**
     * Returns whether the action changed anything.
     */
    protected abstract boolean perform(JTextComponent component, TextActionEvent event);

    public void actionPerformed(ActionEvent e) {
        final JTextComponent component = getTextComponent(e);
        // With no component, or a disabled one, the action does nothing and gives no feedback.
        if (component == null || !component.isEnabled()) {
            return;
        }
        if (!perform(component, new TextActionEvent(component, e))) {
            // Feedback is given only when perform reports that nothing changed.
            UIManager.getLookAndFeel().provideErrorFeedback(component);
        }
    }
}
