package calmelio;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * The button that accompanies the text field of a {@link ToggleableTextPanel}.
 */
public abstract class ToggleHelper {
    /**
     * setEnabled uses this to enable or disable the button.
     */
    public abstract AbstractButton getButton();

    /**
     * Called once the text field is created.
     */
    public abstract void attach(JTextField field);

    /**
     * Lays out the text component together with the button.
     *
     * @param fill whether the text component takes all extra width
     */
    public abstract JComponent createPanel(JTextComponent text, boolean fill);

    public void setEnabled(boolean enabled) {
        // Only the button changes here; the text field keeps its enabled state.
        getButton().setEnabled(enabled);
    }
}
