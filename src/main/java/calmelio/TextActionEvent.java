package calmelio;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;

/**
 * The event a {@link TextComponentAction} runs for, with the text component's editing options,
 * read from its client properties {@link #BOUNDARY} and {@link #SMART_HOME} (Boolean).
 */
public final class TextActionEvent {
    /** Client property: caret moves stop at word boundaries. */
    public static final String BOUNDARY = "calmelio.text.boundary";
    /** Client property: Home goes to the first non-blank character first. */
    public static final String SMART_HOME = "calmelio.text.smartHome";

    private final JTextComponent component;
    private final ActionEvent event;

    public TextActionEvent(JTextComponent component, ActionEvent event) {
        // The component is required; the event may be null.
        this.component = (JTextComponent) Checks.requireNonNull(component);
        this.event = event;
    }

    public ActionEvent getEvent() {
        return event;
    }

    public JTextComponent getComponent() {
        return component;
    }

    public boolean hasBoundary() {
        // Only Boolean.TRUE turns the option on; a missing property, FALSE, or the string "true"
        // leaves it off.
        return Boolean.TRUE.equals(component.getClientProperty(BOUNDARY));
    }

    public boolean isSmart() {
        // Checked the same way as hasBoundary.
        return Boolean.TRUE.equals(component.getClientProperty(SMART_HOME));
    }
}
