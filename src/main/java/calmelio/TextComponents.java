package calmelio;

import java.awt.im.InputContext;

import javax.swing.text.JTextComponent;

/**
 * Helpers for text components.
 */
public final class TextComponents {
    private TextComponents() {
    }

    /**
     * Ends a pending input method composition, so its text is committed before the component
     * changes state.
     */
    public static void prepare(JTextComponent component) {
        // getInputContext returns null when no input context can be determined.
        final InputContext context = component.getInputContext();
        if (context != null) {
            context.endComposition();
        }
    }

    /**
     * Sets the text (null clears it) and moves the caret to the start, so the beginning of a long
     * text is visible.
     */
    public static void setText(String text, JTextComponent component) {
        // Null clears the text.
        component.setText(text != null ? text : "");
        component.setCaretPosition(0);
    }
}
